/*
 * Turns each incoming map into a list of its keys and writes that list out, looping until a read
 * or a write fails. Inputs that cannot be converted to a map are reported and skipped.
 */
package torteza.base.structure;

import java.util.ArrayList;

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
 * Produce a list of keys from a map.
 */
public class MapKeys extends Node {
	private static final long serialVersionUID = -7471423500258963486L;
	
	private InputPin inputMap = new InputPin("Map", java.util.Map.class);
	private OutputPin outputKeys = new OutputPin("Keys", java.util.List.class);
	
	public MapKeys() {
		addPin(inputMap);
		addPin(outputKeys);
	}
	
	@Override
	public void init() throws NodeInitException {}
	
	@Override
	public void execute() throws NodeRuntimeException {
		while (true) {
			java.util.Map<?,?> map;
			try {
				map = (java.util.Map<?,?>)inputMap.readObject().as(java.util.Map.class);
			} catch (PinReadException e) {
				break;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
				
			// Copying the key set into an ArrayList gives a standalone list in the map's iteration
			// order, so later changes to the map do not alter it; an empty map yields an empty
			// list.
			ArrayList<Object> keys = new ArrayList<Object>(map.keySet());			
			try {
				outputKeys.writeObject(new DataObject(keys));
			} catch (PinWriteException e) {
				break;
			}			
		}
	}

	@Override
	public void shutdown() throws NodeShutdownException {}
	
}
