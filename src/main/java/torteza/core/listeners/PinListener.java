package torteza.core.listeners;

import java.util.EventListener;

import torteza.core.events.PinEvent;

/**
 * Called by a pin on the thread that changed it, outside the pin's own lock, so a listener may
 * take its node's monitor.
 */
public interface PinListener extends EventListener {

	/**
	 * None of these methods has a default body, so an implementation must give all of them.
	 */
	void pinRenamed(PinEvent e);

	void pinObjectClassChanged(PinEvent e);

	/** The runner opened the pin for a run. */
	void pinOpened(PinEvent e);

	/** The pin's connection closed, from either end. */
	void pinClosed(PinEvent e);

	/**
	 * Fired on both ends by OutputPin.connect.
	 */
	void pinConnected(PinEvent e);

	void pinDisconnected(PinEvent e);

	/** Fired on an output pin when the input it is connected to was read and is empty again. */
	void pinEmpty(PinEvent e);

	/** Fired on an input pin when an object was written to it. */
	void pinData(PinEvent e);

}
