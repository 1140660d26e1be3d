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
 * This class represents a 'Greater' node.<p>
 * Purpose: output True if first input pin is greater than second input pin. Also gives the possibility of configuring
 * the output value in case of equality. e.g.
 * 
 * <pre>
    input 1: 5
    input 2: 3

    greater -> true (5 is greater than 3)


    input 1: 5
    input 2: 5

    greater -> false (5 is not greater than 5)
 * </pre>
 * @see configuration for equality setup
 */
public class Greater extends Node {
	private static final long serialVersionUID = -4726182042572884859L;
	/**
	 * When true, equal objects also give True, so the test becomes "greater or equal".
	 */
	private transient boolean equal;
	private InputPin input1;
	private InputPin input2;
	private OutputPin output;

	public Greater() {
		configuration.put("Also return True if objects are equal", new Boolean(false));
		input1 = new InputPin("Object 1", Object.class);
		input2 = new InputPin("Object 2", Object.class);
		output = new OutputPin("Greater", Boolean.class);
		addPin(input1);
		addPin(input2);
		addPin(output);
	}

	public void init() throws NodeInitException {
		equal = configuration.getBoolean("Also return True if objects are equal");
	}

	public void execute() throws NodeRuntimeException {
		while (true) {
			Object object1;
			Object object2;
			Boolean greater;
			try {
				object1 = input1.readObject().as(Object.class);
				object2 = input2.readObject().as(Object.class);
			} catch (PinReadException ex) {
				break;
			} catch (ConverterException ex) {
				temporaryException("Invalid data (" + ex.getMessage() + ").");
				// The bad pair is skipped and the loop goes on; if only the second read failed,
				// the first object is already used up.
				continue;
			}
			Comparable comp1;
			Comparable comp2;
			try {
				// An object that is not Comparable, types that cannot be compared with each other
				// such as Integer and String, or a null fail with an exception that is reported,
				// and the pair is skipped.
				comp1 = (Comparable) object1;
				comp2 = (Comparable) object2;
				if (equal) {
					// With compareTo(5, 5) equal to 0, the result is true with this option and false
					// without it.
					greater = new Boolean(comp1.compareTo(comp2) >= 0);
				} else {
					greater = new Boolean(comp1.compareTo(comp2) > 0);
				}
			} catch (ClassCastException | NullPointerException ex) {
				temporaryException("Cannot compare a " + (object1 == null ? null : object1.getClass().getSimpleName())
						+ " with a " + (object2 == null ? null : object2.getClass().getSimpleName()) + ".");
				continue;
			}
			try {
				output.writeObject(new DataObject(greater));
			} catch (PinWriteException ex) {
				break;
			}
		}
	}

	public void shutdown() throws NodeShutdownException {}

}
