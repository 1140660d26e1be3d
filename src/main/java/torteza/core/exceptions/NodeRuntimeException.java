package torteza.core.exceptions;

/**
 * Thrown by a node's execute when it cannot go on; the runner reports it and ends that node.
 */
public class NodeRuntimeException extends Exception {

	/**
	 * The node's pins still close, and shutdown is still called.
	 */
	private static final long serialVersionUID = 1L;

}
