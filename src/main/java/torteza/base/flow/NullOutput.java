package torteza.base.flow;

import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;

/**
 * This class represents a 'NullOutput' node.<p>
 * Purpose: provides an output pin that never writes any data
 */
public class NullOutput extends Node {
	private static final long serialVersionUID = 1395243844737338545L;
	private OutputPin output;

	public NullOutput() {
		// Nothing is ever written to this pin, and execute returns straight away.
		output = new OutputPin("Output", Object.class);
		addPin(output);
	}

	public void init() throws NodeInitException {}

	public void execute() throws NodeRuntimeException {}

	public void shutdown() throws NodeShutdownException {}

}
