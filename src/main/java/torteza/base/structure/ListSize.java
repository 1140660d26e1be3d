/*
 * Reports the element count of each incoming list as an Integer on the Size pin, one output per
 * input, until a read or a write fails.
 */
package torteza.base.structure;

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

/**
 * Compute the size of a list.
 */
public class ListSize extends Node {
	private static final long serialVersionUID = 6743770474011207326L;
	
	private InputPin inputList = new InputPin("List", java.util.List.class);
	private OutputPin outputSize = new OutputPin("Size", Number.class);
	
	public ListSize() {
		addPin(inputList);
		addPin(outputSize);
	}
	
	@Override
	public void init() throws NodeInitException {
	}
	@Override
	public void execute() throws NodeRuntimeException {
		while (true) {
			java.util.List<?> list;
			try {
				// A value that cannot be converted to a list is reported and skipped, so there can
				// be fewer size outputs than inputs.
				list = (java.util.List<?>)inputList.readObject().as(java.util.List.class);
			} catch (PinReadException e) {
				break;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
		
			// Boxed explicitly so the data object carries an Integer; an empty list yields 0.
			Number size = new Integer(list.size());
			try {
				outputSize.writeObject(new DataObject(size));
			} catch (PinWriteException e) {
				break;
			}			
		}
	}

	@Override
	public void shutdown() throws NodeShutdownException {}	
}
