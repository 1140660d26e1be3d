/*
 * Looks up an element by position: each round takes one list and one index, converts them, fetches
 * the element and writes it out. Conversion or index problems are reported and that pair is
 * skipped, while a failed read or write ends execute.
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
 * Read an element in a list.
 */
public class ListGet extends Node {
	private static final long serialVersionUID = 6965832123360596929L;
	
	private InputPin inputList = new InputPin("List", java.util.List.class);
	private InputPin inputIndex = new InputPin("Index", Number.class);
	private OutputPin outputValue = new OutputPin("Value", Object.class);
	
	public ListGet() {
		addPin(inputList);
		addPin(inputIndex);
		addPin(outputValue);
	}
	
	@Override
	public void init() throws NodeInitException {}
	
	@Override
	public void execute() throws NodeRuntimeException {
		while (true) {			
			java.util.List<?> list;
			Number index;
			try {
				 // Both pins are read before either value is converted, so the two inputs stay
				 // paired; if a conversion fails, both values of that round are dropped together.
				 DataObject dataList = inputList.readObject(), dataIndex = inputIndex.readObject();
				 list = (java.util.List<?>)dataList.as(java.util.List.class);
					index = (Number)dataIndex.as(Number.class);		
			} catch (PinReadException e) {
				break;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
			
			Object value;
			try {
				// intValue truncates a fractional index, so 2.7 reads element 2; a negative or too
				// large index throws and is reported below.
				value = list.get(index.intValue());
			} catch (IndexOutOfBoundsException e) {
				temporaryException("Index (" + index.intValue() + ") must be between "
					+ "0 and " + (list.size()-1) + ".");
				continue;
			}
		
			try {
				outputValue.writeObject(new DataObject(value));
			} catch (PinWriteException e) {
				break;
			}			
		}
	}

	@Override
	public void shutdown() throws NodeShutdownException {}
	
}
