package torteza.core;

import torteza.core.exceptions.PinReadException;
import torteza.core.listeners.PinListener;

/**
 * A pin a node reads objects from, one at a time.
 */
public class InputPin extends Pin {

	private static final long serialVersionUID = 1L;

	transient OutputPin source;

	transient boolean opened;

	/**
	 * The object written and not yet read; at most one.
	 */
	transient DataObject data;

	public InputPin(String name, Class<?> objectClass) {
		super(name, objectClass);
	}

	InputPin connection() {
		// The connection's state lives on the input pin, so an input stands for its connection
		// only once a source is connected.
		return source == null ? null : this;
	}

	Pin peer() {
		return source;
	}

	/**
	 * Waits while the pin is open and empty, then takes the object it holds.
	 */
	public DataObject readObject() throws PinReadException {
		DataObject object;
		synchronized (this) {
			try {
				// Looping rechecks the condition after each wakeup, spurious ones included.
				while (opened && data == null) {
					wait();
				}
			} catch (InterruptedException e) {
				// Restores the interrupt flag, which wait cleared, for the caller to see.
				Thread.currentThread().interrupt();
				throw new PinReadException(getName() + ": interrupted.");
			}
			// A closed pin still returns an object it holds; only a closed and empty pin fails.
			if (data == null) {
				throw new PinReadException(getName() + ": closed.");
			}
			object = data;
			data = null;
			// Wakes a writer waiting in writeObject for the slot to empty.
			notifyAll();
		}
		// Fired after the monitor is released.
		source.fire(PinListener::pinEmpty);
		return object;
	}

	public synchronized boolean canRead() {
		return data != null;
	}

}
