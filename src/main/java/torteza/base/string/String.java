/*
 * Source node that sends the configured "String" setting, "Hello World" by default, once to its
 * output pin.
 */
package torteza.base.string;

import torteza.core.DataObject;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinWriteException;

public class String extends Node {
	private static final long serialVersionUID = -2364451713256271366L;

	private transient java.lang.String string;

	private OutputPin output;

	public String() {
		configuration.put("String", "Hello World", true);

		output = new OutputPin("String", java.lang.String.class);

		addPin(output);
	}

	public void init() throws NodeInitException {
		string = configuration.getString("String");
	}

	/**
	 * Writes a single value and returns, so each run produces one output. A failed write is
	 * ignored and nothing is emitted.
	 */
	public void execute() throws NodeRuntimeException {
		try {
			output.writeObject(new DataObject(string));
		} catch (PinWriteException e) {}
	}

	public void shutdown() throws NodeShutdownException {}
}
