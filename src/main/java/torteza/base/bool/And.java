/*
 * Boolean AND node. Each round it reads one value from each input pin, converts both to Boolean
 * and writes their conjunction to the output pin. execute loops until a pin read or write throws,
 * which ends it quietly. init and shutdown do nothing.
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

public class And extends Node {

	private static final long serialVersionUID = 814278031457046896L;

	private InputPin input1 = new InputPin("Input 1", Boolean.class);

	private InputPin input2 = new InputPin("Input 2", Boolean.class);

	private OutputPin output = new OutputPin("Output", Boolean.class);

	{
		addPin(input1);
		addPin(input2);
		addPin(output);
	}

	@Override
	public void init() throws NodeInitException {

    }

	@Override
	public void execute() throws NodeRuntimeException {

		while (true) {
			boolean i1;
			try {
				i1 = (Boolean) input1.readObject().as(Boolean.class);
			} catch (PinReadException e1) {
				return;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}

			boolean i2;
			try {
				i2 = (Boolean) input2.readObject().as(Boolean.class);
			} catch (PinReadException e1) {
				return;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				// A bad second input also throws away the first value already read, so the next
				// round starts again from input 1.
				continue;
			}

			try {
				// Both unboxed values are always evaluated here; for example, true & false writes
				// false.
				output.writeObject(new DataObject(i1 & i2));
			} catch (PinWriteException e) {
				return;
			}

		}

	}

	@Override
	public void shutdown() throws NodeShutdownException {

	}

}
