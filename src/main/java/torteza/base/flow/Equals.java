/*
 * Reads one object from Input 1, always before one from Input 2, and writes whether they are equal
 * as a Boolean, so objects are paired by their position in each stream.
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
 * This class represents a 'Equals' node.<p>
 * Purpose: equality test of first input pin against second
 */
public class Equals extends Node {
	private static final long serialVersionUID = 3606147042803392754L;
	private InputPin input1;
	private InputPin input2;
	private OutputPin outputMatch;

	public Equals() {
		input1 = new InputPin("Input 1", Object.class);
		input2 = new InputPin("Input 2", Object.class);
		outputMatch = new OutputPin("Equal", Boolean.class);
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
				object1 = input1.readObject().get();
			} catch (PinReadException ex) {
				// A closed or failed Input 1 ends the node before Input 2 is read.
				break;
			}
			try {
				object2 = input2.readObject().get();
			} catch (PinReadException ex) {
				// If Input 2 fails, the object already taken from Input 1 is dropped.
				break;
			}
			// Equality uses object1's equals, so an Integer 5 and a Long 5 give false.
			try {
				// Two nulls are equal; a null and any other object are not.
				outputMatch.writeObject(new DataObject(new Boolean(java.util.Objects.equals(object1, object2))));
			} catch (PinWriteException ex) {
				break;
			}
		}
	}

	public void shutdown() throws NodeShutdownException {}

}
