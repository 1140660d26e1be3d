package torteza.base;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import torteza.GraphCase;
import torteza.base.flow.Greater;
import torteza.base.flow.Lower;

public class FlowTest extends GraphCase {

	@Test
	public void greaterReportsObjectsItCannotCompareAndGoesOn() throws Exception {
		Greater greater = new Greater();
		feed(greater.getInputPin("Object 1"), 5, 5, 5);
		feed(greater.getInputPin("Object 2"), "a", 3, 5);
		assertEquals(List.of(true, false), run(greater.getOutputPin("Greater"), greater));
		assertEquals(List.of("WARNING Greater: Cannot compare a Integer with a String."), log);
	}

	@Test
	public void lowerOrEqualReportsObjectsItCannotCompareAndGoesOn() throws Exception {
		Lower lower = new Lower();
		lower.getConfiguration().put("Also return True if objects are equal", true);
		feed(lower.getInputPin("Object 1"), 5, 5, 5);
		feed(lower.getInputPin("Object 2"), 2.0, 3, 5);
		assertEquals(List.of(false, true), run(lower.getOutputPin("Lower"), lower));
		assertEquals(List.of("WARNING Lower: Cannot compare a Integer with a Double."), log);
	}

}
