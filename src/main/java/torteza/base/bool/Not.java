/*
 * Boolean NOT node that repeatedly reads one value from its input pin, converts it to Boolean and
 * writes its negation to the output pin. The loop ends quietly when a pin read or write throws,
 * and init and shutdown do nothing.
 */
package torteza.base.bool;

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

public class Not extends Node {

	private static final long serialVersionUID = 5685961141421283271L;

	private InputPin input = new InputPin("Input", Boolean.class);

	private OutputPin output = new OutputPin("Output", Boolean.class);

	{
		addPin(input);
		addPin(output);
	}

	@Override
	public void init() throws NodeInitException {

    }

	@Override
	public void execute() throws NodeRuntimeException {

		while (true) {
			boolean i;
			try {
				i = (Boolean) input.readObject().as(Boolean.class);
			} catch (PinReadException e1) {
				return;
			} catch (ConverterException e) {
				// A value that cannot be converted is reported through temporaryException and
				// skipped, and no output is written for it.
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}

			try {
				output.writeObject(new DataObject(!i));
			} catch (PinWriteException e) {
				return;
			}

		}

	}

	@Override
	public void shutdown() throws NodeShutdownException {

	}

}
