package torteza.core.exceptions;

/**
 * Thrown by a node's init when it cannot get ready to run; the runner reports it and that node
 * does not run.
 */
public class NodeInitException extends Exception {

	/**
	 * This has no message, so the runner's log line names only the class.
	 */
	private static final long serialVersionUID = 1L;

}
