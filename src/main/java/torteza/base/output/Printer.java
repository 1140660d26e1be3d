/*
 * Writes each string from the input pin as a line on standard output or standard error, as chosen
 * by the "Stream" setting. It stops when a pin read fails, and values that cannot be converted are
 * reported and skipped.
 */
package torteza.base.output;

import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.exceptions.ConverterException;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinReadException;

public class Printer extends Node {
	private static final long serialVersionUID = -3597880618886612444L;

	private transient int stream;

	private InputPin input;

	public Printer() {
		// The stored value is an index into the two choices: 0 selects standard output and 1
		// selects standard error.
		configuration.put("Stream", 0, new String[] { "Standard Output", "Standard Error" });

		input = new InputPin("Input", String.class);

		addPin(input);
	}

	public void init() throws NodeInitException {
		stream = configuration.getNumber("Stream").intValue();
	};

	public void execute() throws NodeRuntimeException {
		while (true) {
			String msg = null;
			try {
				msg = (String) input.readObject().as(String.class);
			} catch (PinReadException e) {
				return;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
			// A stream value other than 0 or 1 matches no case, so the message is read and dropped
			// without any output.
			switch (stream) {
			case 0:
				System.out.println(msg);
				break;
			case 1:
				System.err.println(msg);
				break;
			}
		}
	};

	public void shutdown() throws NodeShutdownException {};
}
