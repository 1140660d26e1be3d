/*
 * Turns each incoming map into a list of its values and writes that list out, looping until a read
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
 * Produce a list of values from a map.
 */
public class MapValues extends Node {
	private static final long serialVersionUID = -7471423455522246676L;
	
	private InputPin inputMap = new InputPin("Map", java.util.Map.class);
	private OutputPin outputValues = new OutputPin("Values", java.util.List.class);
	
	public MapValues() {
		addPin(inputMap);
		addPin(outputValues);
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
				
			// Values come in the map's iteration order and duplicates are kept, so {a=1, b=1}
			// yields [1, 1]; the copy does not change when the map changes later.
			ArrayList<Object> values = new ArrayList<Object>(map.values());			
			try {
				outputValues.writeObject(new DataObject(values));
			} catch (PinWriteException e) {
				break;
			}			
		}
	}

	@Override
	public void shutdown() throws NodeShutdownException {}
	
}
