/*
 * Runs the boolean nodes through GraphCase and compares what each output emits with an expected
 * list. True and False take no input and write one value each. Not is fed one stream, and the
 * two-input nodes are fed two streams that are taken pair by pair.
 */
package torteza.base;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import torteza.GraphCase;
import torteza.base.bool.And;
import torteza.base.bool.False;
import torteza.base.bool.Not;
import torteza.base.bool.Or;
import torteza.base.bool.True;
import torteza.base.bool.Xor;

public class BoolTest extends GraphCase {

	@Test
	public void trueAndFalseWriteOneValueEach() throws Exception {
		True t = new True();
		False f = new False();
		assertEquals(List.of(List.of(true), List.of(false)),
				run(List.of(t.getOutputPin("Output"), f.getOutputPin("Output")), t, f));
	}

	@Test
	public void notNegatesEachValue() throws Exception {
		Not not = new Not();
		// The second value is a String rather than a Boolean, so Not has to accept a non-Boolean
		// input here; the test expects true for it.
		feed(not.getInputPin("Input"), true, "");
		assertEquals(List.of(false, true), run(not.getOutputPin("Output"), not));
	}

	@Test
	public void andOrXorCombineEachPair() throws Exception {
		And and = new And();
		Or or = new Or();
		Xor xor = new Xor();
		// Feeds are keyed by input pin, so each node gets its own copy; the pairs (true,true),
		// (true,false), (false,false) give And true,false,false, Or true,true,false and Xor
		// false,true,false.
		for (torteza.core.Node node : List.of(and, or, xor)) {
			feed(node.getInputPin("Input 1"), true, true, false);
			feed(node.getInputPin("Input 2"), true, false, false);
		}
		assertEquals(List.of(List.of(true, false, false), List.of(true, true, false), List.of(false, true, false)),
				run(List.of(and.getOutputPin("Output"), or.getOutputPin("Output"), xor.getOutputPin("Output")),
						and, or, xor));
	}

}
