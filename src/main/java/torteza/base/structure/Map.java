/*
 * Writes Count new, empty LinkedHashMaps to its output, stopping early if a write fails; a Count
 * of 0 or below writes nothing. A LinkedHashMap iterates its entries in the order in which their
 * keys were first inserted.
 */
package torteza.base.structure;

import java.util.LinkedHashMap;

import torteza.core.DataObject;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinWriteException;

public class Map extends Node {
	private static final long serialVersionUID = 971268917322857411L;

	private transient int count;
	
	private OutputPin output;
	
	public Map() {
		configuration.put("Count", 1);
		output = new OutputPin("Map", java.util.Map.class);
		addPin(output);
	}
	
	@Override
	public void init() throws NodeInitException {
		count = configuration.getNumber("Count").intValue();
	}
	
	@Override
	public void execute() throws NodeRuntimeException {
		for (int i = 0; i < count; i++) {	
			try {
				output.writeObject(new DataObject(new LinkedHashMap<String,String>()));
			} catch (PinWriteException e) {
				break;
			}
		}
	}

	@Override
	public void shutdown() throws NodeShutdownException {};
	
}
