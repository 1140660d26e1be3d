/*
 * Checks the number nodes by feeding values to their input pins with the inherited feed helper,
 * running them with run, and comparing what reaches their output pins. run takes one output pin
 * and returns its list, or a list of pins and returns one list per pin in the same order. Warnings
 * land in the shared log as "LEVEL Node: message" strings. Paired inputs are matched by position,
 * so both feeds for one node give the same number of values.
 */
package torteza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import torteza.GraphCase;
import torteza.base.number.Addition;
import torteza.base.number.Counter;
import torteza.base.number.Division;
import torteza.base.number.For;
import torteza.base.number.Modulo;
import torteza.base.number.Multiplication;
import torteza.base.number.Number;
import torteza.base.number.Power;
import torteza.base.number.Random;
import torteza.base.number.Substraction;
import torteza.core.Node;

public class NumberTest extends GraphCase {

	@Test
	public void additionReportsTextThatIsNotANumberAndDropsItsPair() throws Exception {
		Addition addition = new Addition();
		// The text "2" counts as a number, so the pair ("2", 4) gives 6.0. The pair ("abc", 3) is
		// reported and yields nothing, and the pairs after it stay matched rather than shifting.
		feed(addition.getInputPin("Number 1"), "abc", "2");
		feed(addition.getInputPin("Number 2"), 3, 4);
		assertEquals(List.of(6.0), run(addition.getOutputPin("Sum"), addition));
		assertEquals(List.of("WARNING Addition: Invalid data (\"abc\" is not a number.)."), log);
	}

	@Test
	public void arithmeticOnEachPair() throws Exception {
		Node[] nodes = { new Substraction(), new Multiplication(), new Division(), new Modulo(), new Power() };
		for (Node node : nodes) {
			// Power names its inputs Base and Exponent and the others use Number 1 and Number 2,
			// so every node gets the pairs (5, 2) and (-7, 0).
			feed(node.getInputPin(node instanceof Power ? "Base" : "Number 1"), 5, -7);
			feed(node.getInputPin(node instanceof Power ? "Exponent" : "Number 2"), 2, 0);
		}
		// Row by row for (5, 2) and (-7, 0): 5-2=3 and -7-0=-7; 5*2=10 and -7*0=-0.0 in double
		// arithmetic; 5/2=2.5 and -7/0=-Infinity; 5%2=1 and -7%0=NaN; 5^2=25 and (-7)^0=1. All
		// results are doubles even though integers were fed.
		assertEquals(List.of(List.of(3.0, -7.0), List.of(10.0, -0.0), List.of(2.5, Double.NEGATIVE_INFINITY),
				List.of(1.0, Double.NaN), List.of(25.0, 1.0)),
				run(List.of(nodes[0].getOutputPin("Difference"), nodes[1].getOutputPin("Product"),
						nodes[2].getOutputPin("Quotient"), nodes[3].getOutputPin("Modulo"),
						nodes[4].getOutputPin("Result")), nodes));
	}

	@Test
	public void counterEmitsHowManyObjectsItRead() throws Exception {
		Counter counter = new Counter();
		// null counts as an object, so three inputs give 3, and the count is an Integer, unlike
		// the arithmetic results.
		feed(counter.getInputPin("Input"), "a", 2, null);
		assertEquals(List.of(3), run(counter.getOutputPin("Output"), counter));
	}

	@Test
	public void forCountsUpOrDownByStep() throws Exception {
		For up = new For();
		For down = new For();
		// up leaves Start unset yet begins at 1.0, so 1 is its observed default start; with Step
		// 0.5 it yields 1.0, 1.5, 2.0, with Stop included.
		up.getConfiguration().put("Stop", 2);
		up.getConfiguration().put("Step", 0.5);
		down.getConfiguration().put("Start", 3);
		down.getConfiguration().put("Stop", 1);
		// A negative step counts down, 3, 2, 1, again with the stop value included.
		down.getConfiguration().put("Step", -1);
		assertEquals(List.of(List.of(1.0, 1.5, 2.0), List.of(3.0, 2.0, 1.0)),
				run(List.of(up.getOutputPin("Number"), down.getOutputPin("Number")), up, down));
	}

	@Test
	public void numberWritesItsSettingOnce() throws Exception {
		Number number = new Number();
		number.getConfiguration().put("Number", 42);
		// The configured Integer 42 comes out unchanged rather than as a double, and only once
		// since the node has no input.
		assertEquals(List.of(42), run(number.getOutputPin("Number"), number));
	}

	@Test
	public void randomStaysWithinItsBounds() throws Exception {
		Random integers = new Random();
		Random reals = new Random();
		for (Random random : List.of(integers, reals)) {
			random.getConfiguration().put("Count", 50);
			random.getConfiguration().put("Min", 1);
			random.getConfiguration().put("Max", 3);
		}
		// The integers node shows that Only Integers is on by default; turning it off here
		// switches this node to reals.
		reals.getConfiguration().put("Only Integers", false);
		List<List<Object>> got = run(List.of(integers.getOutputPin("Random"), reals.getOutputPin("Random")),
				integers, reals);
		assertEquals(50, got.get(0).size());
		assertEquals(50, got.get(1).size());
		for (Object value : got.get(0)) {
			// Integer mode can return both bounds, so Min 1 and Max 3 are both possible, and its
			// values are doubles.
			assertTrue(value.toString(), List.of(1.0, 2.0, 3.0).contains(value));
		}
		for (Object value : got.get(1)) {
			// Real mode keeps the upper bound exclusive, 1 <= value < 3.
			assertTrue(value.toString(), (Double) value >= 1 && (Double) value < 3);
		}
	}

}
