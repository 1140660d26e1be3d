/*
 * Copies each object from its input to its output unchanged, one at a time, and stops on the first
 * read or write failure.
 */
package torteza.base.flow;

import torteza.core.DataObject;
import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinException;

/**
 * This class represents a 'Passer' node.<p>
 * Purpose: just copies all data that are being passed through
 */
public class Passer extends Node {
	private static final long serialVersionUID = 419641076484749380L;
	private InputPin input;
	private OutputPin output;

	public Passer() {
		input = new InputPin("Input", Object.class);
		output = new OutputPin("Output", Object.class);
		addPin(input);
		addPin(output);
	}

	public void init() throws NodeInitException {}

	public void execute() throws NodeRuntimeException {
		// PinException covers failures on both pins, so either side ending stops the node.
		try {
			while (true) {
				// A write must finish before the next read, so a slow output also slows reading.
				DataObject object = input.readObject();
				output.writeObject(object);
			}
		} catch (PinException ex) {
			return;
		}
	}

	public void shutdown() throws NodeShutdownException {}

}
