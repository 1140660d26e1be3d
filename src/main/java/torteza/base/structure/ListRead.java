/*
 * Flattens lists into single values: each incoming list is walked in its iteration order, and
 * every element, nulls included, is written out as its own data object. A conversion failure skips
 * that input, and only a failed read ends execute.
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
 * Read a list. 
 */
public class ListRead extends Node {	
	private static final long serialVersionUID = -3062636050820964110L;
	
	private InputPin inputList = new InputPin("List", java.util.List.class);
	private OutputPin outputValue = new OutputPin("Value", Object.class);
	
	public ListRead() {
		addPin(inputList);
		addPin(outputValue);
	}
	
	@Override
	public void init() throws NodeInitException {}
	
	@Override
	public void execute() throws NodeRuntimeException {
		while (true) {
			java.util.List<?> list;
			try {
				list = (java.util.List<?>)inputList.readObject().as(java.util.List.class);
			} catch (PinReadException e) {
				break;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
				
			// A failed write only ends the current list; reading goes on
			boolean done = false;		
			// Once done is set, the remaining elements are skipped; for [a, b, c] where the write
			// of b fails, c is never sent and the loop goes back to read the next list.
			for (Object value : list) {
				if (done) {
					break;
				}
				
				try {
					outputValue.writeObject(new DataObject(value));
				} catch (PinWriteException e) {
					done = true;
				}			
			}
		}
	}

	@Override
	public void shutdown() throws NodeShutdownException {}
	
}
