package torteza.base;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

import torteza.GraphCase;
import torteza.base.number.Addition;

public class NumberTest extends GraphCase {

	@Test
	public void additionReportsTextThatIsNotANumberAndGoesOn() throws Exception {
		Addition addition = new Addition();
		feed(addition.getInputPin("Number 1"), "abc", "2");
		feed(addition.getInputPin("Number 2"), 3, 4);
		assertEquals(List.of(5.0), run(addition.getOutputPin("Sum"), addition));
		assertEquals(List.of("WARNING Addition: Invalid data (\"abc\" is not a number.)."), log);
	}

}
