package torteza.core.exceptions;

/**
 * Thrown when a value cannot be turned into the class a node asks for.
 */
public class ConverterException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * DataObject.as builds the message from both class names.
	 */
	public ConverterException(String message) {
		super(message);
	}

}
