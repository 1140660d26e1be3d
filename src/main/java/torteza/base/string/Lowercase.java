/*
 * Converts each string from the input pin to lower case and writes it to the output pin, until a
 * read or write fails. Values that cannot be converted are reported and skipped.
 */
package torteza.base.string;

import torteza.core.DataObject;
import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.ConverterException;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinReadException;
import torteza.core.exceptions.PinWriteException;

public class Lowercase extends Node {
	private static final long serialVersionUID = 2927525187924857886L;

	private InputPin input;
	private OutputPin output;

	public Lowercase() {
		input = new InputPin("String", java.lang.String.class);
		output = new OutputPin("Lowercase", java.lang.String.class);

		addPin(input);
		addPin(output);
	}

	public void init() throws NodeInitException {
	};

	public void execute() throws NodeRuntimeException {
		while (true) {
			java.lang.String string = null, res;
			try {
				string = (java.lang.String) input.readObject().as(java.lang.String.class);
			} catch (PinReadException e) {
				return;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
			// toLowerCase() with no argument follows the JVM's default locale, so results can
			// differ between machines: under a Turkish locale "I" becomes a dotless i.
			res = string.toLowerCase();
			try {
				output.writeObject(new DataObject(res));
			} catch (PinWriteException e) {
				return;
			}
		}
	};

	public void shutdown() throws NodeShutdownException {};
}
