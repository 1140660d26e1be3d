/*
 * Copies objects from a configurable number of input pins onto one output pin.
 * nodeConfigurationChanged builds the input pins and rebuilds them whenever "Input Pins" changes,
 * and it makes this node a listener on each one so that pinData and pinClosed can wake execute.
 * execute takes turns over the inputs and waits on this object's monitor when none has data. It
 * ends once no input is readable and all of them are closed.
 */
package torteza.base.flow;

import java.io.ObjectStreamException;

import torteza.core.DataObject;
import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.events.NodeConfigurationEvent;
import torteza.core.events.PinEvent;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinException;
import torteza.core.listeners.NodeConfigurationListener;
import torteza.core.listeners.PinListener;

/**
 * This class represents a 'Merger' node.<p>
 * Purpose: merge objects from all input pins to the output pin.<br>
 * The system dynamically adds the pins according to the user desired 'Input Pins' configuration option.<br>
 * After deserialization the configuration and pin listeners are registered again.<br>
 */
public class Merger extends Node implements NodeConfigurationListener, PinListener {
	private static final long serialVersionUID = 502242222940145573L;
	private InputPin[] inputObject;
	private OutputPin outputObject;

	public Merger() {
		// Registered before "Input Pins" is stored, because input pins are created only in
		// nodeConfigurationChanged.
		configuration.addListener(this);
		configuration.put("Input Pins", 2);
		outputObject = new OutputPin("Output", Object.class);
		addPin(outputObject);
	}

	protected Object readResolve() throws ObjectStreamException {
		super.readResolve();
		configuration.addListener(this);
		// Each restored input needs this node as its listener again, or pinData and pinClosed
		// would no longer wake execute.
		for (InputPin input : inputObject) {
			input.addPinListener(this);
		}
		return this;
	}

	public void nodeConfigurationChanged(NodeConfigurationEvent e) {
		if (e.getKey().equals("Input Pins")) {
			int number = configuration.getNumber("Input Pins").intValue();
			// A negative count such as -3 becomes 0, which leaves only the output pin.
			if (number < 0) {
				number = 0;
			}

			// clean up old input pins
			if (inputObject != null) {
				for (InputPin input : inputObject) {
					input.removePinListener(this);
				}
			}
			removeInputPins();

			// add new input pins
			inputObject = new InputPin[number];
			for (int i = 0; i < number; i++) {
				inputObject[i] = new InputPin("Input " + (i + 1), Object.class);
				inputObject[i].addPinListener(this);
				addPin(inputObject[i]);
			}
		}
	}

	public void init() throws NodeInitException {
	}

	public void execute() throws NodeRuntimeException {
		while (true) {
			try {
				// One pass reads at most one object from each readable input, in array order; with
				// data on inputs 1 and 2, the output gets one object from input 1, then one from
				// input 2.
				for (InputPin input : inputObject) {
					if (input.canRead()) {
						DataObject object = input.readObject();
						outputObject.writeObject(object);
					}
				}
			} catch (PinException ex) {
				break;
			}
			synchronized (this) {
				if (Thread.currentThread().isInterrupted()) {
					break;
				}
				boolean canRead = false;
				for (InputPin input : inputObject) {
					if (input.canRead()) {
						canRead = true;
						break;
					}
				}
				if (canRead) {
					continue;
				}
				// With 0 inputs, no pin is open, so execute returns at once.
				boolean allClosed = true;
				for (InputPin input : inputObject) {
					if (input.isOpen()) {
						allClosed = false;
						break;
					}
				}
				if (allClosed) {
					break;
				}
				try {
					wait();
				} catch (InterruptedException ex) {
					break;
				}
			}
		}
	}

	public void shutdown() throws NodeShutdownException {
	}

	public void pinRenamed(PinEvent e) {
	}

	public void pinObjectClassChanged(PinEvent e) {
	}

	public void pinOpened(PinEvent e) {
	}

	public void pinClosed(PinEvent e) {
		synchronized (this) {
			notifyAll();
		}
	}

	public void pinConnected(PinEvent e) {
	}

	public void pinDisconnected(PinEvent e) {
	}

	public void pinEmpty(PinEvent e) {
	}

	public void pinData(PinEvent e) {
		synchronized (this) {
			notifyAll();
		}
	}
}
