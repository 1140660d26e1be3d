/*
 * Reads one object from Input 1, then one from Input 2, and writes true when they differ, the
 * negation of what Equals writes, so objects are paired by their position in each stream.
 */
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
 * This class represents a 'NotEquals' node.<p>
 * Purpose: test first input pin against second input pin for inequality. 
 */
public class NotEquals extends Node {
	private static final long serialVersionUID = -5866680030328107705L;
	private InputPin input1;
	private InputPin input2;
	private OutputPin outputMatch;

	public NotEquals() {
		input1 = new InputPin("Input 1", Object.class);
		input2 = new InputPin("Input 2", Object.class);
		outputMatch = new OutputPin("Not Equal", Boolean.class);
		addPin(input1);
		addPin(input2);
		addPin(outputMatch);
	}

	public void init() throws NodeInitException {}

	public void execute() throws NodeRuntimeException {
		while (true) {
			Object object1;
			Object object2;
			try {
				// A closed or failed Input 1 ends the node before Input 2 is read.
				object1 = input1.readObject().get();
			} catch (PinReadException ex) {
				break;
			}
			try {
				// If Input 2 fails, the object already taken from Input 1 is dropped.
				object2 = input2.readObject().get();
			} catch (PinReadException ex) {
				break;
			}
			// For "a" and "a" the output is false; for 5 and "5" it is true, since an Integer
			// never equals a String.
			try {
				// Two nulls are equal; a null and any other object are not.
				outputMatch.writeObject(new DataObject(new Boolean(!java.util.Objects.equals(object1, object2))));
			} catch (PinWriteException ex) {
				break;
			}
		}
	}

	public void shutdown() throws NodeShutdownException {}

}
