/*
 * Overwrites one element of an incoming list: each round takes a list, an index and a value from
 * three pins, stores the value at that position and writes the same list object onward. Bad
 * conversions, out-of-range indexes and values the list rejects are reported and the round is
 * skipped; a failed read or write ends execute.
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
 * Replace an element in a list at the given index.
 */
public class ListPut extends Node {
	private static final long serialVersionUID = -2905702851485118455L;
	
	private InputPin inputList = new InputPin("List", java.util.List.class);
	private InputPin inputIndex = new InputPin("Index", Number.class);
	private InputPin inputValue = new InputPin("Value", Object.class);
	private OutputPin outputList = new OutputPin("List", java.util.List.class);
	
	public ListPut() {
		addPin(inputList);
		addPin(inputIndex);
		addPin(inputValue);
		addPin(outputList);
	}
	
	@Override
	public void init() throws NodeInitException {}
	
	@Override
	public void execute() throws NodeRuntimeException {
		while (true) {
			// The raw List type lets set accept any Object, so a type mismatch shows up only at
			// runtime as a ClassCastException.
			java.util.List list;
			Number index;
			Object value;
			try {
				DataObject dataList = inputList.readObject(), dataIndex = inputIndex.readObject(),
					dataValue = inputValue.readObject();
				list = (java.util.List)dataList.as(java.util.List.class);
				index = (Number)dataIndex.as(Number.class);
				value = dataValue.as(Object.class);
			} catch (PinReadException e) {
				break;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
			
			try {
				// set only replaces an existing slot and never grows the list, so the index must
				// be below its size; a list of size 3 accepts indexes 0 to 2.
				list.set(index.intValue(), value);
			} catch (IndexOutOfBoundsException e) {
				temporaryException("Index (" + index.intValue() + ") must be between "
					+ "0 and " + (list.size()-1) + ".");
				continue;
			} catch (ClassCastException e) {
				temporaryException("Wrong data for the list.");
				continue;
			}
			
			try {
				outputList.writeObject(new DataObject(list));
			} catch (PinWriteException e) {
				break;
			}			
		}
	}

	@Override
	public void shutdown() throws NodeShutdownException {}
	
}
