package torteza.core;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import torteza.core.events.PinEvent;
import torteza.core.listeners.PinListener;

/**
 * Common base of input and output pins. An output pin is connected to one input pin; the input pin
 * holds the connection's state (open, and the one object it may hold) and its monitor guards it.
 * Connections and listeners are not serialized: the host connects the pins again, and
 * Node.readResolve gives the pins empty listener lists.
 */
public abstract class Pin implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;

	/**
	 * The declared class of the objects; nothing checks them against it.
	 */
	private final Class<?> objectClass;

	/**
	 * Null after loading until Node.readResolve.
	 */
	transient List<PinListener> listeners = new CopyOnWriteArrayList<>();

	Pin(String name, Class<?> objectClass) {
		this.name = name;
		this.objectClass = objectClass;
	}

	public String getName() {
		return name;
	}

	public Class<?> getObjectClass() {
		return objectClass;
	}

	public void addPinListener(PinListener listener) {
		listeners.add(listener);
	}

	public void removePinListener(PinListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The input pin of this pin's connection, or null when it is not connected.
	 */
	abstract InputPin connection();

	/**
	 * The pin at the other end of the connection, or null.
	 */
	abstract Pin peer();

	/**
	 * Connected and not closed.
	 */
	public boolean isOpen() {
		// An output's connection is its target; an input's is itself once it has a source.
		InputPin in = connection();
		if (in == null) {
			return false;
		}
		synchronized (in) {
			return in.opened;
		}
	}

	/**
	 * Opens the connection for a run, dropping an object left from an earlier one.
	 */
	void open() {
		InputPin in = connection();
		if (in != null) {
			synchronized (in) {
				in.opened = true;
				// Without this, a value left from an earlier run would be read first.
				in.data = null;
			}
			// Fired on this pin only; both ends get the event because the runner opens every
			// node's pins.
			fire(PinListener::pinOpened);
		}
	}

	/**
	 * Closes the connection: an object already written can still be read, then reads and writes
	 * fail at both ends. The runner closes a node's pins when it ends; a host that feeds a graph
	 * through pins of its own closes them when it is done.
	 */
	public void close() {
		InputPin in = connection();
		if (in == null) {
			return;
		}
		boolean wasOpen;
		synchronized (in) {
			// Remembering the old state means a second close, from the other end or the host,
			// fires nothing.
			wasOpen = in.opened;
			in.opened = false;
			// Wakes both a waiting reader and a waiting writer, which then fail unless an object
			// is left.
			in.notifyAll();
		}
		if (wasOpen) {
			fire(PinListener::pinClosed);
			// The peer is not null here, since a connection exists only when both ends are set.
			peer().fire(PinListener::pinClosed);
		}
	}

	/**
	 * Called outside the connection's monitor, so listeners may take their node's monitor.
	 */
	void fire(BiConsumer<PinListener, PinEvent> call) {
		// All listeners share this one event.
		PinEvent e = new PinEvent(this);
		for (PinListener listener : listeners) {
			call.accept(listener, e);
		}
	}

}
