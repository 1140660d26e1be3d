/*
 * Runs the flow nodes, mostly through GraphCase feeds and compared output lists. Buffer and
 * NullInput are driven by hand: the test writes to the node's input pin itself and watches when
 * writes block, succeed or fail. Comparison nodes are given mixed and null values and must log one
 * warning for each pair they cannot compare, emit nothing for it, and go on. The Max test wires
 * For straight to Max, so the run ends only if closing Max's pins stops For.
 */
package torteza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import torteza.GraphCase;
import torteza.base.flow.Buffer;
import torteza.base.flow.Delay;
import torteza.base.flow.Equals;
import torteza.base.flow.Greater;
import torteza.base.flow.If;
import torteza.base.flow.Lower;
import torteza.base.flow.Max;
import torteza.base.flow.NotEquals;
import torteza.base.flow.NullInput;
import torteza.base.flow.NullOutput;
import torteza.base.flow.Passer;
import torteza.base.flow.Repeater;
import torteza.base.number.For;
import torteza.core.DataObject;
import torteza.core.Graph;
import torteza.core.InputPin;
import torteza.core.OutputPin;
import torteza.core.exceptions.PinWriteException;

public class FlowTest extends GraphCase {

	@Test
	public void greaterReportsObjectsItCannotCompareAndGoesOn() throws Exception {
		Greater greater = new Greater();
		// Pairs are (5,"a") warn, (5,3) true, (null,1) warn and (5,5) false, so only two results
		// reach the output.
		feed(greater.getInputPin("Object 1"), 5, 5, null, 5);
		feed(greater.getInputPin("Object 2"), "a", 3, 1, 5);
		assertEquals(List.of(true, false), run(greater.getOutputPin("Greater"), greater));
		assertEquals(List.of("WARNING Greater: Cannot compare a Integer with a String.",
				"WARNING Greater: Cannot compare a null with a Integer."), log);
	}

	@Test
	public void lowerOrEqualReportsObjectsItCannotCompareAndGoesOn() throws Exception {
		Lower lower = new Lower();
		// With equality allowed, (5,2.0) warns because Integer and Double differ, (5,3) gives
		// false, (5,null) warns and (5,5) gives true.
		lower.getConfiguration().put("Also return True if objects are equal", true);
		feed(lower.getInputPin("Object 1"), 5, 5, 5, 5);
		feed(lower.getInputPin("Object 2"), 2.0, 3, null, 5);
		assertEquals(List.of(false, true), run(lower.getOutputPin("Lower"), lower));
		assertEquals(List.of("WARNING Lower: Cannot compare a Integer with a Double.",
				"WARNING Lower: Cannot compare a Integer with a null."), log);
	}

	/**
	 * 1 is passed on at once; the output is read once 2 and 3 wait in the buffer.
	 */
	@Test
	public void bufferGivesItsObjectsInTheOrderSet() throws Exception {
		assertEquals(List.of(1, 2, 3), buffered(0));
		assertEquals(List.of(1, 3, 2), buffered(1));
	}

	/**
	 * The Result pin holds one object, so 1 fills it and 2 and 3 have to wait inside the buffer,
	 * which is where the order setting applies.
	 */
	private static List<Object> buffered(int order) throws Exception {
		Buffer buffer = new Buffer();
		buffer.getConfiguration().put("Order", order);
		OutputPin feed = new OutputPin("Feed", Object.class);
		feed.connect(buffer.getInputPin("Input"));
		InputPin result = new InputPin("Result", Object.class);
		buffer.getOutputPin("Output").connect(result);
		Graph graph = new Graph(buffer);
		graph.start();
		for (int i = 1; i <= 3; i++) {
			feed.writeObject(new DataObject(i));
		}
		// Closing is safe before reading, because an object already written to the input can still
		// be read from it.
		feed.close();
		// Reads wait until the buffer has taken 3 off its input; reading earlier could receive 2
		// before 3 had arrived, and the order would not be tested.
		while (buffer.getInputPin("Input").canRead()) {
			Thread.sleep(1);
		}
		List<Object> got = new ArrayList<>();
		for (int i = 1; i <= 3; i++) {
			got.add(result.readObject().get());
		}
		graph.join();
		return got;
	}

	@Test
	public void delayPassesObjectsInOrder() throws Exception {
		Delay delay = new Delay();
		// The delay must not reorder anything: a, b and c come out in the order they were fed.
		delay.getConfiguration().put("Input Delay", 10);
		feed(delay.getInputPin("Input"), "a", "b", "c");
		assertEquals(List.of("a", "b", "c"), run(delay.getOutputPin("Output"), delay));
	}

	@Test
	public void equalsAndNotEqualsCompareEachPair() throws Exception {
		Equals equals = new Equals();
		NotEquals notEquals = new NotEquals();
		feed(equals.getInputPin("Input 1"), 1, "a");
		feed(equals.getInputPin("Input 2"), 1, "b");
		feed(notEquals.getInputPin("Input 1"), 1, "a");
		feed(notEquals.getInputPin("Input 2"), 1, "b");
		assertEquals(List.of(List.of(true, false), List.of(false, true)),
				run(List.of(equals.getOutputPin("Equal"), notEquals.getOutputPin("Not Equal")), equals, notEquals));
	}

	@Test
	public void ifSendsEachObjectToTheBranchOfItsCondition() throws Exception {
		If branch = new If();
		// The Integer 1 is routed to Then, as true is, so a and c go to Then and b goes to Else.
		feed(branch.getInputPin("Condition"), true, false, 1);
		feed(branch.getInputPin("Input"), "a", "b", "c");
		assertEquals(List.of(List.of("a", "c"), List.of("b")),
				run(List.of(branch.getOutputPin("Then"), branch.getOutputPin("Else")), branch));
	}

	@Test
	public void maxPassesMaxObjectsAndEndsItsSource() throws Exception {
		// For has no Stop set; Max passes three numbers and ends, and closing its input pin makes
		// For's next write fail, which ends For and the run.
		For numbers = new For();
		Max max = new Max();
		max.getConfiguration().put("Max", 3);
		numbers.getOutputPin("Number").connect(max.getInputPin("Input"));
		assertEquals(List.of(1.0, 2.0, 3.0), run(max.getOutputPin("Output"), numbers, max));
	}

	@Test
	public void repeaterWritesEachObjectCountTimes() throws Exception {
		Repeater repeater = new Repeater();
		// Each object is written twice before the next is read, giving a, a, b, b.
		repeater.getConfiguration().put("Count", 2);
		feed(repeater.getInputPin("Input"), "a", "b");
		assertEquals(List.of("a", "a", "b", "b"), run(repeater.getOutputPin("Output"), repeater));
	}

	@Test
	public void passerAndNullOutput() throws Exception {
		Passer passer = new Passer();
		// NullOutput emits nothing but still ends, which closes its output, so the reader on it
		// stops and its list stays empty.
		NullOutput none = new NullOutput();
		feed(passer.getInputPin("Input"), "a", "b");
		assertEquals(List.of(List.of("a", "b"), List.of()),
				run(List.of(passer.getOutputPin("Output"), none.getOutputPin("Output")), passer, none));
	}

	/**
	 * All writes go through while NullInput reads; with "No operation" it ends without reading, so
	 * the second write fails.
	 */
	@Test
	public void nullInputDropsWhatItReadsUnlessNoOperation() throws Exception {
		// With false, all three writes succeed because the sink reads them; with true, the sink
		// ends without reading, its pin is closed, and a write must fail before the loop reaches
		// fail().
		for (boolean noop : new boolean[] { false, true }) {
			NullInput sink = new NullInput();
			sink.getConfiguration().put("No operation", noop);
			OutputPin feed = new OutputPin("Feed", Object.class);
			feed.connect(sink.getInputPin("Input"));
			Graph graph = new Graph(sink);
			graph.start();
			try {
				for (int i = 0; i < 3; i++) {
					feed.writeObject(new DataObject(i));
				}
				if (noop) {
					fail();
				}
			} catch (PinWriteException e) {
				if (!noop) {
					throw e;
				}
			}
			// Closing the feed ends the sink's reads in the false case, so join can return.
			feed.close();
			graph.join();
		}
	}

}
