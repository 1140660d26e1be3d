/*
 * Writes each input object to the output a set number of times before reading the next one. A
 * "Count" of -1, the default, repeats the first object without end.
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
 * This class represents a 'Repeater' node.<p>
 * Purpose: repeats input pipeline data ('Count' times, endlessly for -1)
 * @see 'Count' in Configuration
 */
public class Repeater extends Node {
	private static final long serialVersionUID = 4868490740883642848L;
	transient int count;
	private InputPin input;
	private OutputPin output;

	public Repeater() {
		configuration.put("Count", new Integer(-1));
		input = new InputPin("Input", Object.class);
		output = new OutputPin("Output", Object.class);
		addPin(input);
		addPin(output);
	}

	public void init() throws NodeInitException {
		count = configuration.getNumber("Count").intValue();
	}

	public void execute() throws NodeRuntimeException {
		try {
			while (true) {
				DataObject object = input.readObject();
				int i = 0;
				// A count of 3 writes the same DataObject 3 times; 0, or any negative other than
				// -1, writes nothing, so those objects are dropped.
				while (i < count || count == -1) {
					output.writeObject(object);
					i++;
					// Checked after each write because the endless case never returns to
					// readObject.
					if (Thread.currentThread().isInterrupted()) {
						return;
					}
				}
			}
		} catch (PinException ex) {}
	}

	public void shutdown() throws NodeShutdownException {}

}
