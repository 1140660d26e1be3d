/*
 * Checks the core machinery under the nodes: how a DataObject picks a converter, the order of pin
 * events around connect, open, write, read and close, how a failing node and a stopped graph end,
 * and how Merger survives serialization and a change to its pin count. The pin test uses pins
 * directly without a node, so every step of the pin lifecycle is spelled out. assertFails accepts
 * either a PinException or an IllegalArgumentException as the expected failure.
 */
package torteza.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import torteza.GraphCase;
import torteza.base.flow.Merger;
import torteza.base.flow.NullInput;
import torteza.base.flow.Repeater;
import torteza.base.number.Number;
import torteza.core.events.PinEvent;
import torteza.core.exceptions.ConverterException;
import torteza.core.exceptions.PinException;
import torteza.core.listeners.PinListener;

public class CoreTest extends GraphCase {

	@Test
	public void converterChoice() throws Exception {
		List<Integer> list = new ArrayList<>();
		// A value already of the asked type comes back as the same object.
		assertSame(list, new DataObject(list).as(List.class));
		assertNull(new DataObject(null).as(Boolean.class));
		// String2Boolean, not Object2Boolean (true for any object); Bytes2String, not Object2String
		assertEquals(false, new DataObject("").as(Boolean.class));
		// The bytes are decoded as UTF-8, which restores "é".
		assertEquals("é", new DataObject("é".getBytes("UTF-8")).as(String.class));
		try {
			// There is no converter from Integer to Map, so as throws a ConverterException with
			// this message.
			new DataObject(5).as(java.util.Map.class);
			fail();
		} catch (ConverterException e) {
			assertEquals("Cannot convert a java.lang.Integer to a java.util.Map.", e.getMessage());
		}
	}

	@Test
	public void closingEndsReadersAfterTheirDataAndWritersAtOnce() throws Exception {
		List<String> events = new ArrayList<>();
		OutputPin out = new OutputPin("Out", Object.class);
		InputPin in = new InputPin("In", Object.class);
		out.addPinListener(recorder("out", events));
		in.addPinListener(recorder("in", events));
		// Connecting fires pinConnected on both ends, before either end is open.
		out.connect(in);
		out.open();
		in.open();
		out.writeObject(new DataObject("a"));
		// While "a" waits in the link, canWrite is false.
		assertFalse(out.canWrite());
		// Closing the output closes the input at once, but the waiting "a" can still be read. A
		// second read then fails, and so does writing to the closed output.
		out.close();
		assertFalse(in.isOpen());
		assertEquals("a", in.readObject().get());
		assertFails(() -> in.readObject());
		assertFails(() -> out.writeObject(new DataObject("b")));
		// pinEmpty on the output comes last, after the input's data has been read.
		assertEquals(List.of("out pinConnected", "in pinConnected", "out pinOpened", "in pinOpened",
				"in pinData", "out pinClosed", "in pinClosed", "out pinEmpty"), events);

		// Reopening and then closing only the input fires pinClosed on the output again, and
		// writing to it still fails.
		in.open();
		in.close();
		assertFails(() -> out.writeObject(new DataObject("c")));
		assertEquals("out pinClosed", events.get(events.size() - 1));
		// Reading from a pin with no connection fails rather than blocking.
		assertFails(() -> new InputPin("Alone", Object.class).readObject());
	}

	@Test
	public void aFailingNodeIsReportedAndEndsAlone() throws Exception {
		torteza.base.structure.List list = new torteza.base.structure.List();
		// A negative size makes the node throw, which is logged as SEVERE with the exception name,
		// and the run ends with no output.
		list.getConfiguration().put("Size", -1);
		assertEquals(List.of(), run(list.getOutputPin("List"), list));
		assertTrue(log.get(0), log.get(0).startsWith("SEVERE List: java.lang.IllegalArgumentException"));
	}

	@Test
	public void stopInterruptsAGraphThatWouldNotEnd() throws Exception {
		Number number = new Number();
		Repeater repeater = new Repeater();
		NullInput sink = new NullInput();
		// By the test's name this chain has no end of its own, so stop must end it, and join
		// returns only once the graph has finished.
		number.getOutputPin("Number").connect(repeater.getInputPin("Input"));
		repeater.getOutputPin("Output").connect(sink.getInputPin("Input"));
		Graph graph = new Graph(number, repeater, sink);
		graph.start();
		Thread.sleep(100);
		graph.stop();
		graph.join();
	}

	@Test
	public void mergerWorksAfterSerialization() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// A fresh Merger makes the round trip through Java serialization, and the copy is then
		// used as a normal node.
		new ObjectOutputStream(bytes).writeObject(new Merger());
		Merger merger = (Merger) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))
				.readObject();
		feed(merger.getInputPin("Input 1"), "a", "b");
		feed(merger.getInputPin("Input 2"), "c");
		List<Object> merged = new ArrayList<>(run(merger.getOutputPin("Output"), merger));
		// The order between inputs is not checked, so the results are sorted before they are
		// compared.
		merged.sort(null);
		assertEquals(List.of("a", "b", "c"), merged);
	}

	@Test
	public void mergerRebuildsItsInputPinsFromItsSetting() throws Exception {
		Merger merger = new Merger();
		// Setting Input Pins to 3 makes Input 1 through Input 3 available at once.
		merger.getConfiguration().put("Input Pins", 3);
		feed(merger.getInputPin("Input 1"), 1);
		feed(merger.getInputPin("Input 2"), 2);
		feed(merger.getInputPin("Input 3"), 3);
		List<Object> merged = new ArrayList<>(run(merger.getOutputPin("Output"), merger));
		merged.sort(null);
		assertEquals(List.of(1, 2, 3), merged);
		// Shrinking the count to 1 removes Input 2, so asking for it fails.
		merger.getConfiguration().put("Input Pins", 1);
		assertFails(() -> merger.getInputPin("Input 2"));
	}

	/**
	 * Like Runnable but allowed to throw, so that pin calls can be passed to assertFails.
	 */
	private interface Call {
		void run() throws Exception;
	}

	/**
	 * Passes only if the call throws one of the two caught types. Any other exception propagates
	 * and fails the test, and no exception at all reaches fail.
	 */
	private static void assertFails(Call call) throws Exception {
		try {
			call.run();
			fail();
		} catch (PinException | IllegalArgumentException e) {
		}
	}

	/**
	 * Records the pin's label and the event name for the five events the ordering test checks, and
	 * ignores rename, class change and disconnect.
	 */
	private static PinListener recorder(String pin, List<String> events) {
		return new PinListener() {
			public void pinRenamed(PinEvent e) {
			}

			public void pinObjectClassChanged(PinEvent e) {
			}

			public void pinOpened(PinEvent e) {
				events.add(pin + " pinOpened");
			}

			public void pinClosed(PinEvent e) {
				events.add(pin + " pinClosed");
			}

			public void pinConnected(PinEvent e) {
				events.add(pin + " pinConnected");
			}

			public void pinDisconnected(PinEvent e) {
			}

			public void pinEmpty(PinEvent e) {
				events.add(pin + " pinEmpty");
			}

			public void pinData(PinEvent e) {
				events.add(pin + " pinData");
			}
		};
	}

}
