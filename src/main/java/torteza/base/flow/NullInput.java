/*
 * Reads and discards every object arriving on its input until a read fails, unless "No operation"
 * is set; in that case it returns at once without reading anything.
 */
package torteza.base.flow;

import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinReadException;

/**
 * This class represents a 'NullInput' node.<p>
 * Purpose: clean up (remove) objects (input pipeline) based on the configuration settings
 */
public class NullInput extends Node {
	private static final long serialVersionUID = 3234545154680474051L;
	/**
	 * Read in init; when true, the input pin is never read.
	 */
	private transient boolean noop;
	private InputPin input;

	public NullInput() {
		configuration.put("No operation", new Boolean(false));
		input = new InputPin("Input", Object.class);
		addPin(input);
	}

	public void init() throws NodeInitException {
		noop = configuration.getBoolean("No operation");
	}

	public void execute() throws NodeRuntimeException {
		if (noop) {
			return;
		}
		try {
			// Only a PinReadException leaves this loop, and each object read is thrown away.
			while (true) {
				input.readObject();
			}
		} catch (PinReadException ex) {
			return;
		}
	}

	public void shutdown() throws NodeShutdownException {}

}
