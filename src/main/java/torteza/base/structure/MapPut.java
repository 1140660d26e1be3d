/*
 * Stores one entry into an incoming map each round: it reads a map, a key and a value, puts the
 * pair and writes the same map object onward so later nodes can keep filling it. Conversion
 * failures and entries the map refuses are reported and the round is skipped; a failed read or
 * write ends execute.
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
 * Store an entry in a map.
 */
public class MapPut extends Node {
	private static final long serialVersionUID = -8434382433341659393L;
	
	private InputPin inputMap = new InputPin("Map", java.util.Map.class);
	private InputPin inputKey = new InputPin("Key", Object.class);
	private InputPin inputValue = new InputPin("Value", Object.class);
	private OutputPin outputMap = new OutputPin("Map", java.util.Map.class);
	
	public MapPut() {
		addPin(inputMap);
		addPin(inputKey);
		addPin(inputValue);
		addPin(outputMap);
	}
	
	@Override
	public void init() throws NodeInitException {}
	
	@Override
	public void execute() throws NodeRuntimeException {
		while (true) {
			// The raw Map type lets put take any Object, so a map that restricts its keys or
			// values rejects them only at runtime.
			java.util.Map map;
			Object key;
			Object value;
			try {
				DataObject dataMap = inputMap.readObject(), dataKey = inputKey.readObject(),
					dataValue = inputValue.readObject();
				map = (java.util.Map)dataMap.as(java.util.Map.class);
				key = dataKey.as(Object.class);
				value = dataValue.as(Object.class);
			} catch (PinReadException e) {
				break;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
			
			try {
				// An existing key has its value replaced, so putting k twice keeps only the second
				// value.
				map.put(key, value);
			} catch (IllegalArgumentException e) {
				temporaryException("Cannot insert data into map.");
				continue;
			} catch (ClassCastException e) {
				temporaryException("Wrong data for the map.");
				continue;
			}
			
			try {
				outputMap.writeObject(new DataObject(map));
			} catch (PinWriteException e) {
				break;
			}			
		}
	}

	@Override
	public void shutdown() throws NodeShutdownException {}
	
}
