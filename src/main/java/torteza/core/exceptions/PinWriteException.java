package torteza.core.exceptions;

/**
 * Thrown by OutputPin.writeObject when the connected input can take no more objects.
 */
public class PinWriteException extends PinException {

	private static final long serialVersionUID = 1L;

	/**
	 * Thrown when the pin is unconnected, closed, or interrupted while waiting for the slot.
	 */
	public PinWriteException(String message) {
		super(message);
	}

}
