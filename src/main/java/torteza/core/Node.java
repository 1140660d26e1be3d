package torteza.core;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;

/**
 * A small program with input and output pins and settings. A Graph runs it: init, then execute on
 * a thread of its own, then its pins close and shutdown is called.
 */
public abstract class Node implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Where temporary exceptions and the runner's reports go; the Logger node's default name.
	 */
	static final Logger LOGGER = Logger.getLogger("torteza.core");

	protected Configuration configuration = new Configuration();

	/**
	 * The first pin of the right kind with a given name wins in getPin.
	 */
	final List<Pin> pins = new ArrayList<>();

	protected void addPin(Pin pin) {
		pins.add(pin);
	}

	protected void removeInputPins() {
		// Output pins and their connections stay.
		pins.removeIf(pin -> pin instanceof InputPin);
	}

	public InputPin getInputPin(String name) {
		return (InputPin) getPin(InputPin.class, name);
	}

	public OutputPin getOutputPin(String name) {
		return (OutputPin) getPin(OutputPin.class, name);
	}

	private Pin getPin(Class<? extends Pin> kind, String name) {
		for (Pin pin : pins) {
			if (kind.isInstance(pin) && pin.getName().equals(name)) {
				return pin;
			}
		}
		// An unknown name throws instead of returning null.
		throw new IllegalArgumentException(getName() + " has no " + kind.getSimpleName() + " " + name + ".");
	}

	public Configuration getConfiguration() {
		return configuration;
	}

	public String getName() {
		// Used in log messages and as the thread name; two nodes of the same class share it.
		return getClass().getSimpleName();
	}

	/**
	 * Reports a problem that ends neither the node nor the graph, such as a bad value.
	 */
	protected void temporaryException(String message) {
		LOGGER.warning(getName() + ": " + message);
	}

	/**
	 * Listeners are not serialized: a loaded node's configuration and pins get empty lists.
	 */
	protected Object readResolve() throws ObjectStreamException {
		// The transient lists are null after loading, because their initializers do not run on
		// deserialization.
		configuration.listeners = new CopyOnWriteArrayList<>();
		for (Pin pin : pins) {
			pin.listeners = new CopyOnWriteArrayList<>();
		}
		return this;
	}

	/**
	 * Called on the node's own thread; if it throws, execute is skipped but the pins still close
	 * and shutdown still runs.
	 */
	protected abstract void init() throws NodeInitException;

	/**
	 * Returning ends the node: its pins close, which ends the nodes waiting on them.
	 */
	protected abstract void execute() throws NodeRuntimeException;

	/**
	 * Called after the pins close, even when init or execute failed.
	 */
	public abstract void shutdown() throws NodeShutdownException;

}
