/*
 * Produces Count fresh lists, each holding Size null elements, and writes them out one after
 * another, stopping early if a write fails. Pre-filling with nulls gives every index below Size a
 * slot, so a set call such as the one in ListPut can target it without first growing the list.
 */
package torteza.base.structure;

import java.util.ArrayList;

import torteza.core.DataObject;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinWriteException;

public class List extends Node {
	private static final long serialVersionUID = 7940060143422504990L;

	private transient int size;
	private transient int count;
	
	private OutputPin output;
	
	public List() {
		configuration.put("Size", 10);
		configuration.put("Count", 1);
		output = new OutputPin("List", java.util.List.class);
		addPin(output);
	}
	
	@Override
	public void init() throws NodeInitException {
		size = configuration.getNumber("Size").intValue();
		count = configuration.getNumber("Count").intValue();		
	}
	
	@Override
	public void execute() throws NodeRuntimeException {
		for (int i = 0; i < count; i++) {	
			try {
				// A new list each round keeps the emitted lists independent; with Size 3 and Count
				// 2, two separate lists of three nulls are written.
				ArrayList<Object> list = new ArrayList<Object>(size);
				for (int j = 0; j < size; j++) {
					list.add(null);
				}
				output.writeObject(new DataObject(list));
			} catch (PinWriteException e) {
				break;
			}
		}
	}

	@Override
	public void shutdown() throws NodeShutdownException {};
	
}
