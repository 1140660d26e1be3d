/*
 * Forwards each input object to the output after a pause, and pauses again after each write. The
 * two pauses are in milliseconds and come from the "Input Delay" and "Output Delay" settings that
 * init reads.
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
 * This class represents a 'Delay' node.<p>
 * Delays execution of the data being passed through it, by the values currently provided
 * @see configuration "Input Delay" and "Output Delay"
 */
public class Delay extends Node {
	private static final long serialVersionUID = 8645428535575014830L;
	private transient long delayInput;
	private transient long delayOutput;
	private InputPin input;
	private OutputPin output;

	public Delay() {
		configuration.put("Input Delay", new Integer(500));
		configuration.put("Output Delay", new Integer(0));
		input = new InputPin("Input", Object.class);
		output = new OutputPin("Output", Object.class);
		addPin(input);
		addPin(output);
	}

	public void init() throws NodeInitException {
		// With the defaults of 500 and 0, each object leaves about half a second after it is read,
		// and the next read follows right after the write.
		delayInput = configuration.getNumber("Input Delay").longValue();
		delayOutput = configuration.getNumber("Output Delay").longValue();
	}

	public void execute() throws NodeRuntimeException {
		while (true) {
			DataObject object;
			try {
				object = input.readObject();
			} catch (PinReadException ex) {
				break;
			}
			try {
				// An interrupt here ends the node before the object just read is written.
				Thread.sleep(delayInput);
			} catch (InterruptedException ex) {
				break;
			}
			try {
				output.writeObject(object);
			} catch (PinWriteException ex) {
				break;
			}
			try {
				Thread.sleep(delayOutput);
			} catch (InterruptedException ex) {
				break;
			}
		}
	}

	public void shutdown() throws NodeShutdownException {
	}

}
