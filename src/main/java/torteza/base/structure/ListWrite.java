/*
 * Collects incoming values into lists of Size elements and writes each full list out. A negative
 * Size, the default -1, means no limit: values are gathered until a read fails, whatever was
 * gathered is written as one list, and the next round stops when it gathers nothing.
 */
package torteza.base.structure;

import java.util.ArrayList;

import torteza.core.DataObject;
import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinReadException;
import torteza.core.exceptions.PinWriteException;

public class ListWrite extends Node {	
	private static final long serialVersionUID = 7274138679992627377L;
	
	private transient int size;
	
	private InputPin inputValue;
	private OutputPin outputList;
	
	public ListWrite() {
		configuration.put("Size", -1);
		inputValue = new InputPin("Value", Object.class);
		outputList = new OutputPin("List", java.util.List.class);						
		
		addPin(inputValue);
		addPin(outputList);
	}
	
	@Override
	public void init() throws NodeInitException {
		size = configuration.getNumber("Size").intValue();
	}

	@Override
	public void execute() throws NodeRuntimeException {
		while (true) {
			ArrayList<Object> list = new ArrayList<Object>();
			int count = 0;
			
			while (true) {
				// With a non-negative Size this closes the list at exactly Size values; a negative
				// Size never equals count, so only a failed read ends the inner loop.
				if (count == size) {
					break;
				}
				
				Object value;
				try {
					// get takes the raw value without conversion, so values of any type are
					// accepted.
					value = inputValue.readObject().get();
				} catch (PinReadException e) {
					break;
				}
				list.add(value);
				count++;
			}
			
			// Stop unless the list is complete (for a negative size: not empty)
			if (    (size >= 0 && count != size) 
				 || (size < 0  && count == 0   ) ) {
				break;
			}
			
			try {
				outputList.writeObject(new DataObject(list));
			} catch (PinWriteException e) {
				break;
			} 
		}
	}

	@Override
	public void shutdown() throws NodeShutdownException {};
}
