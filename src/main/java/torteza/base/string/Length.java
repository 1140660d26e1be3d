/*
 * Emits the length of each string read from the input pin as a Number, until a read or write
 * fails. Values that cannot be converted to a string are reported and skipped.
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

public class Length extends Node {

	private static final long serialVersionUID = 1458359499235989008L;

	private InputPin input;
	private OutputPin output;

	public Length() {
		input = new InputPin("String", java.lang.String.class);
		output = new OutputPin("Length", Number.class);

		addPin(input);
		addPin(output);
	}

	public void init() throws NodeInitException {
	};

	public void execute() throws NodeRuntimeException {
		while (true) {
			java.lang.String string = null;
			try {
				string = (java.lang.String) input.readObject().as(java.lang.String.class);
			} catch (PinReadException e) {
				return;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
			// length() counts UTF-16 code units. "héllo" gives 5, a character outside the Basic
			// Multilingual Plane such as an emoji counts as 2, and the empty string gives 0.
			Number result = new Integer(string.length());
			try {
				output.writeObject(new DataObject(result));
			} catch (PinWriteException e) {
				return;
			}
		}
	};

	public void shutdown() throws NodeShutdownException {};
}
