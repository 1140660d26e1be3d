package torteza.core.events;

import java.util.EventObject;

import torteza.core.Pin;

/**
 * Tells a pin's listeners that something happened to it; the source is the pin itself.
 */
public class PinEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/**
	 * The source is the firing pin, an output or an input.
	 */
	public PinEvent(Pin source) {
		super(source);
	}

}
