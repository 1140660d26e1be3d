/*
 * Splits each incoming string into its lines and writes them as a List to the output pin, once per
 * input, until a read or write fails. Values that cannot be converted to a string are reported and
 * skipped.
 */
package torteza.base.string;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

public class Lines extends Node {
	private static final long serialVersionUID = -5138158570021339165L;

	private InputPin inputString;
	private OutputPin outputLines;

	public Lines() {
		inputString = new InputPin("String", java.lang.String.class);
		outputLines = new OutputPin("Lines", List.class);

		addPin(inputString);
		addPin(outputLines);
	}

	public void init() throws NodeInitException {
	};

	public void execute() throws NodeRuntimeException {
		while (true) {
			java.lang.String string = null;
			try {
				string = (java.lang.String) inputString.readObject().as(java.lang.String.class);
			} catch (PinReadException e) {
				return;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
			// Both CRLF and LF line breaks separate lines, while a lone carriage return does not.
			// split drops trailing empty strings, so "a\r\nb\n\n" gives [a, b], but an empty input
			// still gives one empty line.
			java.lang.String[] lines = string.split("\r\n|\n");
			// Copying into an ArrayList yields a list that can grow, unlike the fixed-size view
			// that Arrays.asList returns.
			List list = new ArrayList(Arrays.asList(lines));
			try {
				outputLines.writeObject(new DataObject(list));
			} catch (PinWriteException e) {
				return;
			}
		}
	};

	public void shutdown() throws NodeShutdownException {};
}
