package torteza.core.exceptions;

/**
 * Thrown by InputPin.readObject when no object can be read any more.
 */
public class PinReadException extends PinException {

	private static final long serialVersionUID = 1L;

	/**
	 * Thrown when the pin is closed and empty, or when interrupted while waiting.
	 */
	public PinReadException(String message) {
		super(message);
	}

}
