package torteza.base.flow;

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
 *  This class represents a 'If' node.<p>
 *  Purpose: split the paths of input objects based on the boolean Condition flow.<p>
 * Reads IN1 (condition) and IN2 and writes IN2 to OUT1 if IN1 is true, to OUT2 otherwise.<br>
 * Runs as long as at least one of OUT1, OUT2 is open.<br>
 */
public class If extends Node {
	private static final long serialVersionUID = 4403740720269813126L;
	private InputPin inputCondition;
	private InputPin inputObject;
	private OutputPin outputThen;
	private OutputPin outputElse;

	public If() {
		inputCondition = new InputPin("Condition", Boolean.class);
		inputObject = new InputPin("Input", Object.class);
		outputThen = new OutputPin("Then", Object.class);
		outputElse = new OutputPin("Else", Object.class);
		addPin(inputCondition);
		addPin(inputObject);
		addPin(outputThen);
		addPin(outputElse);
	}

	public void init() throws NodeInitException {}
	
	public void execute() throws NodeRuntimeException {
		// Runs as long as either branch can still take output; the loop stops once both are
		// closed.
		while (outputThen.isOpen() || outputElse.isOpen()) {
			DataObject object;
			boolean condition;
			try {
				// The condition is read before the object, so every object is paired with the
				// condition read just before it.
				DataObject dataCondition = inputCondition.readObject();
				object = inputObject.readObject();
				condition = ((Boolean) dataCondition.as(Boolean.class)).booleanValue();
			} catch (PinReadException ex) {
				break;
			} catch (ConverterException ex) {
				temporaryException("Invalid data (" + ex.getMessage() + ").");
				// A condition that cannot be converted is dropped with its object, and the next loop
				// reads a fresh pair.
				continue;
			}
			try {
				if (condition) {
					outputThen.writeObject(object);
				} else {
					outputElse.writeObject(object);
				}
			} catch (PinWriteException e) {
				/* ignore */
			}
		}
	}

	public void shutdown() throws NodeShutdownException {}

}
