/*
 * Checks the nodes that send their input out of the graph: to the standard streams, to the log and
 * to modal dialogs. The standard streams are swapped for the run and restored in finally, so later
 * tests print normally. Dialog nodes block while a dialog is open, so their graph runs on another
 * thread while the test thread finds each dialog by title and closes it.
 */
package torteza.base;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import torteza.GraphCase;
import torteza.base.output.Error;
import torteza.base.output.Information;
import torteza.base.output.Logger;
import torteza.base.output.Printer;
import torteza.base.output.Warning;
import torteza.core.Node;

public class OutputTest extends GraphCase {

	@Test
	public void printerPrintsEachValueOnItsStream() throws Exception {
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printedOut = new ByteArrayOutputStream();
		ByteArrayOutputStream printedErr = new ByteArrayOutputStream();
		Printer toOut = new Printer();
		Printer toErr = new Printer();
		// Stream 1 selects standard error; toOut keeps the default, which prints to standard
		// output.
		toErr.getConfiguration().put("Stream", 1);
		feed(toOut.getInputPin("Input"), "a", 1);
		feed(toErr.getInputPin("Input"), "b", 2.5);
		try {
			// The streams are swapped only around run and restored in finally, even if run throws.
			System.setOut(new PrintStream(printedOut, true));
			System.setErr(new PrintStream(printedErr, true));
			// An empty pin list is passed because only the printing side effect is checked, not
			// any output pin.
			run(List.of(), toOut, toErr);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		// Each value goes on its own line with the platform line separator, and 2.5 prints as
		// "2.5".
		String n = System.lineSeparator();
		assertEquals("a" + n + "1" + n, printedOut.toString());
		assertEquals("b" + n + "2.5" + n, printedErr.toString());
	}

	@Test
	public void loggerLogsAtTheLevelSet() throws Exception {
		Logger severe = new Logger();
		Logger other = new Logger();
		// Level is an index: 1 logs at SEVERE and 0 at ALL, as the log entries show.
		severe.getConfiguration().put("Level", 1);
		other.getConfiguration().put("Level", 0);
		feed(severe.getInputPin("Input"), "a", "b");
		// Each logger gets its own run, so severe's entries come before other's in the log.
		run(List.of(), severe);
		feed(other.getInputPin("Input"), 3);
		run(List.of(), other);
		assertEquals(List.of("SEVERE a", "SEVERE b", "ALL 3"), log);
	}

	/**
	 * Each dialog shows the node's name, its Text, a blank line and the input, and the node reads
	 * the next input once it is closed.
	 */
	@Test
	public void dialogsShowEachInput() throws Exception {
		List<Node> nodes = List.of(new Information(), new Warning(), new Error());
		List<Integer> types = List.of(JOptionPane.INFORMATION_MESSAGE, JOptionPane.WARNING_MESSAGE,
				JOptionPane.ERROR_MESSAGE);
		for (int i = 0; i < nodes.size(); i++) {
			Node node = nodes.get(i);
			node.getConfiguration().put("Text", "Disk");
			feed(node.getInputPin("Input"), "full", 2);
			// run blocks until every dialog is closed, so it runs off the test thread, and any
			// failure inside it is rethrown by graph.get.
			Future<?> graph = Executors.newSingleThreadExecutor().submit(() -> run(List.of(), node));
			for (String input : List.of("full", "2")) {
				JOptionPane pane = showing(node.getName());
				// The Integer 2 is shown as its text.
				assertEquals("Disk\n\n" + input, pane.getMessage());
				assertEquals((int) types.get(i), pane.getMessageType());
				// Setting the value on the event thread closes the dialog, which lets the node
				// read its next input.
				SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
			}
			// Waiting for the graph here keeps one node's dialogs apart from the next node's.
			graph.get();
		}
	}

	/**
	 * Polls every 20 ms with no time limit until a visible dialog with this title appears. The
	 * first component of its content pane is taken as the option pane.
	 */
	private static JOptionPane showing(String title) throws Exception {
		while (true) {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getTitle().equals(title)) {
					return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
				}
			}
			Thread.sleep(20);
		}
	}

}
