package torteza.core;

import torteza.core.exceptions.PinWriteException;
import torteza.core.listeners.PinListener;

/**
 * A pin a node writes objects to, for the input pin it is connected to.
 */
public class OutputPin extends Pin {

	private static final long serialVersionUID = 1L;

	transient InputPin target;

	public OutputPin(String name, Class<?> objectClass) {
		super(name, objectClass);
	}

	InputPin connection() {
		return target;
	}

	Pin peer() {
		return target;
	}

	public void connect(InputPin input) {
		// Each end refers to the other: the output needs its target to write, and the input needs
		// its source to fire pinEmpty.
		target = input;
		input.source = this;
		fire(PinListener::pinConnected);
		input.fire(PinListener::pinConnected);
	}

	/**
	 * Waits while the connected input still holds an object, then puts this one there.
	 */
	public void writeObject(DataObject object) throws PinWriteException {
		// Read once, so the check and the write use the same input.
		InputPin in = target;
		if (in == null) {
			throw new PinWriteException(getName() + ": not connected.");
		}
		// This is the same monitor readObject waits on, so one lock guards the slot at both ends.
		synchronized (in) {
			try {
				while (in.opened && in.data != null) {
					in.wait();
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new PinWriteException(getName() + ": interrupted.");
			}
			// A closed pin refuses the object even when its slot is empty.
			if (!in.opened) {
				throw new PinWriteException(getName() + ": closed.");
			}
			in.data = object;
			in.notifyAll();
		}
		// Fired after the monitor is released.
		in.fire(PinListener::pinData);
	}

	/**
	 * Connected, open and the connected input empty.
	 */
	public boolean canWrite() {
		InputPin in = target;
		if (in == null) {
			return false;
		}
		synchronized (in) {
			return in.opened && in.data == null;
		}
	}

}
