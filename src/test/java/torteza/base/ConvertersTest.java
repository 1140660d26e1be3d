package torteza.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

import torteza.base.converters.List2Object;
import torteza.core.DataObject;
import torteza.core.exceptions.ConverterException;

/**
 * String2Boolean and Bytes2String are covered by the core's test of the converter choice, and
 * String2Number by the number nodes' test.
 */
public class ConvertersTest {

	@Test
	public void convertersTurnValuesIntoTheClassAskedFor() throws Exception {
		// The two bytes are the UTF-8 form of é.
		assertArrayEquals(new byte[] { (byte) 0xC3, (byte) 0xA9 }, (byte[]) new DataObject("é").as(byte[].class));
		// Negative zero counts as zero and gives false; any other number, 0.5 too, gives true.
		assertEquals(false, new DataObject(-0.0).as(Boolean.class));
		assertEquals(true, new DataObject(0.5).as(Boolean.class));
		// Even an empty list converts to true.
		assertEquals(true, new DataObject(List.of()).as(Boolean.class));
		// A single value becomes a one-element list.
		assertEquals(List.of(5), new DataObject(5).as(List.class));
		assertEquals("5", new DataObject(5).as(String.class));
	}

	/**
	 * DataObject.as gives any value for Object.class, a list too, so List2Object is called directly.
	 */
	@Test
	public void list2ObjectTakesTheFirstElement() throws Exception {
		// Only the first element is kept; "b" is dropped.
		assertEquals("a", new List2Object().convert(List.of("a", "b")));
		try {
			new List2Object().convert(List.of());
			fail();
		} catch (ConverterException e) {
			assertEquals("List is empty.", e.getMessage());
		}
	}

}
