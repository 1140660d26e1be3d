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
 * This class represents a 'Lower' node.<p>
 * Purpose: output True if first input pin is lower than second input pin. Also gives the possibility of configuring
 * the output value in case of equality. e.g.
 * <pre>
 * input 1: 5
 * input 2: 3
 * 
 * lower -> false (5 is not lower than 3)
 * 
 * 
 * input 1: 5
 * input 2: 5
 * 
 * lower -> false (5 is not lower than 5)
 * </pre>
 */
public class Lower extends Node {
	private static final long serialVersionUID = 4477836308473000875L;
	/**
	 * When true, equal objects also give True, so the test becomes "lower or equal".
	 */
	private transient boolean equal;
	private InputPin input1;
	private InputPin input2;
	private OutputPin output;

	public Lower() {
		configuration.put("Also return True if objects are equal", new Boolean(false));
		input1 = new InputPin("Object 1", Object.class);
		input2 = new InputPin("Object 2", Object.class);
		output = new OutputPin("Lower", Boolean.class);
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
			Boolean lower;
			try {
				object1 = input1.readObject().as(Object.class);
				object2 = input2.readObject().as(Object.class);
			} catch (PinReadException ex) {
				break;
			} catch (ConverterException ex) {
				temporaryException("Invalid data (" + ex.getMessage() + ").");
				continue;
			}
			Comparable comp1;
			Comparable comp2;
			try {
				comp1 = (Comparable) object1;
				comp2 = (Comparable) object2;
				if (equal) {
					// With compareTo(5, 5) equal to 0, the result is true with this option and false
					// without it.
					lower = new Boolean(comp1.compareTo(comp2) <= 0);
				} else {
					lower = new Boolean(comp1.compareTo(comp2) < 0);
				}
			} catch (ClassCastException | NullPointerException ex) {
				// The Comparable casts, a compareTo between objects of different types and a null
				// can fail; the pair is reported and skipped.
				temporaryException("Cannot compare a " + (object1 == null ? null : object1.getClass().getSimpleName())
						+ " with a " + (object2 == null ? null : object2.getClass().getSimpleName()) + ".");
				continue;
			}
			try {
				output.writeObject(new DataObject(lower));
			} catch (PinWriteException ex) {
				break;
			}
		}
	}

	public void shutdown() throws NodeShutdownException {}

}
