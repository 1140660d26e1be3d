package torteza.core.exceptions;

/**
 * Thrown when a pin cannot be read or written: it is closed, was never connected, or the waiting
 * thread was interrupted.
 */
public class PinException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The pins start the message with the pin's name.
	 */
	public PinException(String message) {
		super(message);
	}

}
