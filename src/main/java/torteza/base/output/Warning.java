/*
 * Shows each string from the input pin in a modal warning dialog, titled with the node's name,
 * with the configured text above it. init builds the prefix from the "Text" setting. execute
 * repeatedly reads and converts a value, then runs a Dialog on the Swing event thread and waits
 * for the user to close it. A failed pin read ends the loop, and conversion or dialog failures are
 * reported before the next value is read.
 */
package torteza.base.output;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.exceptions.ConverterException;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinReadException;

public class Warning extends Node {

	private static final long serialVersionUID = 5619377921070282645L;

	private transient String text;

	private InputPin input;

	public Warning() {
		configuration.put("Text", "");

		input = new InputPin("Input", String.class);

		addPin(input);
	}

	/**
	 * A non-empty "Text" gets two line breaks appended, so "Low memory" and "12 MB left" display
	 * as two paragraphs. An empty one adds nothing.
	 */
	public void init() throws NodeInitException {
		text = configuration.getString("Text");
		if (!text.equals(""))
			text += "\n\n";
	};

	public void execute() throws NodeRuntimeException {
		while (true) {
			String msg = null;
			try {
				msg = (String) input.readObject().as(String.class);
			} catch (PinReadException e) {
				return;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
			Dialog dialog = new Dialog();
			dialog.parent = null;
			dialog.title = getName();
			dialog.message = text + msg;
			dialog.type = JOptionPane.WARNING_MESSAGE;
			try {
				// Waiting for the event thread keeps this node from stacking several warning
				// dialogs at once.
				SwingUtilities.invokeAndWait(dialog);
			} catch (Exception e) {
				temporaryException("Cannot create message box (" + e.getMessage() + ").");
			}
		}
	};

	public void shutdown() throws NodeShutdownException {};

	/**
	 * Runnable that carries the dialog arguments onto the event thread, where the Swing dialog is
	 * shown.
	 */
	private class Dialog implements Runnable {
		private Component parent;
		private Object message;
		private String title;
		private int type;

		public void run() {
			JOptionPane.showMessageDialog(parent, message, title, type);
		}
	};
}
