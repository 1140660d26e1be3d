/*
 * Emits a reversed copy of each incoming list, looping until a read or a write fails and skipping
 * inputs that cannot be converted to a list.
 */
package torteza.base.structure;

import java.util.ArrayList;
import java.util.Collections;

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
 * Reverse a list.
 */
public class ListReverse extends Node {
	private static final long serialVersionUID = 7286047247440064652L;
	
	private InputPin inputList = new InputPin("List", java.util.List.class);
	private OutputPin outputList = new OutputPin("List", java.util.List.class);
	
	public ListReverse() {		
		addPin(inputList);
		addPin(outputList);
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
			
			// Copying into a new ArrayList before reversing leaves the received list in its
			// original order, and gives a mutable list even when the input cannot be modified.
			ArrayList<Object> reversed = new ArrayList<Object>(list);
			// Reverses the copy in place, so [1, 2, 3] becomes [3, 2, 1]; an empty list stays
			// empty and is still written.
			Collections.reverse(reversed);
			
			try {
				outputList.writeObject(new DataObject(reversed));
			} catch (PinWriteException e) {
				break;
			}			
		}
	}

	@Override
	public void shutdown() throws NodeShutdownException {}
	
}
