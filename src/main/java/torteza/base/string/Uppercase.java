/*
 * Converts each incoming string to upper case and writes it to the output pin, looping until a
 * read or a write fails. Values that cannot be converted to a string are reported and skipped
 * without stopping the loop.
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

public class Uppercase extends Node {
	private static final long serialVersionUID = 2927525187924857886L;

	private InputPin input = new InputPin("String", java.lang.String.class);
	private OutputPin output = new OutputPin("Uppercase", java.lang.String.class);
	
	public Uppercase() {
		addPin(input);
		addPin(output);
	}
	
	@Override
	public void init() throws NodeInitException {}

	@Override
	public void execute() throws NodeRuntimeException {
		while (true) {
			java.lang.String value;
			try {
				value = (java.lang.String)input.readObject().as(java.lang.String.class);
			} catch (PinReadException e) {
				break;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
			
			// toUpperCase without an argument uses the JVM default locale, so a letter such as i
			// can map differently depending on where the node runs.
			value = value.toUpperCase();
		
			try {			
				output.writeObject(new DataObject(value));
			} catch (PinWriteException e) {
				break;
			} 
		}
	}

	@Override
	public void shutdown() throws NodeShutdownException {}
	

	
}
