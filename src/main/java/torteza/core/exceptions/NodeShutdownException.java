package torteza.core.exceptions;

/**
 * Thrown by a node's shutdown when it cannot release what it holds; the runner reports it.
 */
public class NodeShutdownException extends Exception {

	/**
	 * This is only reported; the pins are already closed by then.
	 */
	private static final long serialVersionUID = 1L;

}
