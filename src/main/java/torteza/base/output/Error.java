/*
 * Shows each string that arrives on the input pin in a modal error dialog. The dialog is titled
 * with the node's name and puts the configured text above the message. init turns the "Text"
 * setting into a prefix. execute then loops: it reads a value, converts it to a string, builds a
 * Dialog and hands it to the Swing event thread. The loop ends only when a pin read fails, while
 * bad data and dialog failures are reported and skipped.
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

/** Modal dialog to show an error message.
 * 
 */
public class Error extends Node {

	private static final long serialVersionUID = -974757387844441879L;

	private transient String text;

	private InputPin input;

	public Error() {
		configuration.put("Text", "");

		input = new InputPin("Input", String.class);

		addPin(input);
	}

	/**
	 * An empty setting leaves the prefix empty. Otherwise a blank line separates the prefix from
	 * the message, so "Save failed" and "disk full" show as "Save failed", an empty line, then
	 * "disk full".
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
			dialog.type = JOptionPane.ERROR_MESSAGE;
			try {
				// invokeAndWait blocks this thread until the user dismisses the dialog, so this
				// node opens one dialog at a time and later inputs wait on the pin.
				SwingUtilities.invokeAndWait(dialog);
			} catch (Exception e) {
				temporaryException("Cannot create message box (" + e.getMessage() + ").");
			}
		}
	};

	public void shutdown() throws NodeShutdownException {};

	/**
	 * Carries the showMessageDialog arguments from the node thread to the event thread; execute
	 * fills its fields before the hand-off.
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
