package torteza.base.flow;

import torteza.core.DataObject;
import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinReadException;
import torteza.core.exceptions.PinWriteException;

/**
 * This class represents a 'Max' node.<p>
 * Purpose: passes objects from input to output until 'Max' objects have been passed
 * @see configuration Max (acts like a counter for max values)
 */
public class Max extends Node {
	private static final long serialVersionUID = 3172037998521551569L;
	private transient int max;
	private InputPin input;
	private OutputPin output;

	public Max() {
		configuration.put("Max", new Integer(10));
		input = new InputPin("Input", Object.class);
		output = new OutputPin("Output", Object.class);
		addPin(input);
		addPin(output);
	}

	public void init() throws NodeInitException {
		max = configuration.getNumber("Max").intValue();
	}

	public void execute() throws NodeRuntimeException {
		int count = 0;
		// The do-while passes at least one object before checking the count, so Max 0 or a
		// negative Max never matches and every object is passed until a pin fails; with Max 3,
		// exactly three are passed.
		do {
			DataObject object;
			try {
				object = input.readObject();
			} catch (PinReadException ex) {
				break;
			}
			try {
				output.writeObject(object);
			} catch (PinWriteException ex) {
				break;
			}
			count++;
		} while (count != max);
	}

	public void shutdown() throws NodeShutdownException {
	}
}
