/*
 * Joins pairs of strings from two input pins with a configured separator and writes the result to
 * the output pin. init reads the separator once. execute then loops, reading one value from each
 * input, converting both and emitting string1 + separator + string2. A failed read or write ends
 * the loop, and a conversion failure is reported and the pair skipped.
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

public class Concat extends Node {

	private static final long serialVersionUID = 4709907930697580019L;

	private transient java.lang.String separator;

	private InputPin input1;
	private InputPin input2;
	private OutputPin output;

	public Concat() {
		// The default empty separator joins the two strings directly, so "ab" and "cd" give
		// "abcd".
		configuration.put("Separation String", "");

		input1 = new InputPin("String 1", java.lang.String.class);
		input2 = new InputPin("String 2", java.lang.String.class);
		output = new OutputPin("String Concat", java.lang.String.class);

		addPin(input1);
		addPin(input2);
		addPin(output);
	}

	public void init() throws NodeInitException {
		separator = configuration.getString("Separation String");
	};

	/**
	 * Each pass reads exactly one value from each pin, so the nth value of String 1 is always
	 * paired with the nth value of String 2.
	 */
	public void execute() throws NodeRuntimeException {
		while (true) {
			java.lang.String string1 = null, string2 = null, res;
			try {
				// Both values are read before either is converted, so a conversion failure drops
				// the whole pair.
				DataObject data1 = input1.readObject(), data2 = input2.readObject();
				string1 = (java.lang.String) data1.as(java.lang.String.class);
				string2 = (java.lang.String) data2.as(java.lang.String.class);
			} catch (PinReadException e) {
				return;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
			// With "foo", "bar" and the separator ", " the output is "foo, bar".
			res = string1 + separator + string2;
			try {
				output.writeObject(new DataObject(res));
			} catch (PinWriteException e) {
				return;
			}
		}
	};

	public void shutdown() throws NodeShutdownException {};
}
