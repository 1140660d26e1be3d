/*
 * Constant node whose execute writes a single Boolean true to its output pin and then returns. A
 * failed write ends it without error.
 */
package torteza.base.bool;

import torteza.core.DataObject;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinWriteException;

public class True extends Node {

	private static final long serialVersionUID = -2364451713256271366L;

	private transient Boolean b;

	private OutputPin output = new OutputPin("Output", Boolean.class);

	{
		addPin(output);
	}

	@Override
	public void init() throws NodeInitException {
		// b is transient, so it is null after deserialization until init runs; execute depends on
		// init having been called first.
		b = new Boolean(true);
	}

	@Override
	public void execute() throws NodeRuntimeException {
		try {
			output.writeObject(new DataObject(b));
		} catch (PinWriteException e) {
			return;
		}

	}

	@Override
	public void shutdown() throws NodeShutdownException {

	}

}
