/*
 * Looks up a value by key: each round reads one map and one key, converts both, fetches the mapped
 * value and writes it out. Conversion failures and missing keys are reported and the round is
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
 * Read an element in a map.
 */
public class MapGet extends Node {
	private static final long serialVersionUID = 2685664533675429678L;
	
	private InputPin inputMap = new InputPin("Map", java.util.Map.class);
	private InputPin inputKey = new InputPin("Key", Object.class);
	private OutputPin outputValue = new OutputPin("Value", Object.class);
	
	public MapGet() {
		addPin(inputMap);
		addPin(inputKey);
		addPin(outputValue);
	}
	
	@Override
	public void init() throws NodeInitException {}
	
	@Override
	public void execute() throws NodeRuntimeException {
		while (true) {			
			java.util.Map<?, ?> map;
			Object key;
			try {
				 // Both pins are read before converting, so a conversion failure drops that
				 // round's map and key together and the next pair stays aligned.
				 DataObject dataMap = inputMap.readObject(), dataKey = inputKey.readObject();
				 map = (java.util.Map<?, ?>)dataMap.as(java.util.Map.class);
					key = dataKey.as(Object.class);		
			} catch (PinReadException e) {
				break;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
			
			Object value = map.get(key);
			// get returns null both for an absent key and for a key stored with a null value, so
			// both cases are reported as not found and nothing is written.
			if (value == null) {
				temporaryException("Key (" + key + ") not found in map.");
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
