/*
 * Collects objects from the input pin in a list and hands them to the output pin oldest first or
 * newest first, as the "Order" setting chooses. Each pass of execute moves at most one object in
 * and one out, then waits on this object's monitor until a pin callback calls notifyAll. init sets
 * up the list and the order, so it must run before execute.
 */
package torteza.base.flow;

import java.util.LinkedList;

import torteza.core.DataObject;
import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.events.PinEvent;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinException;
import torteza.core.listeners.PinListener;

/**
 * This class represents a 'Buffer' node.<p>
 * Purpose: read data from Input and save in a buffer, write data to the Output pin
 * according to the configured order (FIFO or LIFO)
 */
public class Buffer extends Node implements PinListener {
	private static final long serialVersionUID = 9019207090135256953L;
	private transient LinkedList buffer;
	private transient int order;
	private InputPin input;
	private OutputPin output;

	public Buffer() {
		configuration.put("Order", 0, new String[] { "FIFO", "LIFO" });
		input = new InputPin("Input", Object.class);
		output = new OutputPin("Output", Object.class);
		addPin(input);
		addPin(output);
	}

	public void init() throws NodeInitException {
		order = configuration.getNumber("Order").intValue();
		buffer = new LinkedList();
		// Removing first keeps a single registration if init runs again.
		input.removePinListener(this);
		output.removePinListener(this);
		input.addPinListener(this);
		output.addPinListener(this);
	}

	public void execute() throws NodeRuntimeException {
		while (true) {
			try {
				if (input.canRead()) {
					DataObject object = input.readObject();
					buffer.addLast(object);
				}
				if (output.canWrite() && !buffer.isEmpty()) {
					// Order 1 is LIFO: with A, B, C buffered, C is written first, while FIFO
					// writes A.
					DataObject object = (DataObject) (order == 1 ? buffer.removeLast() : buffer.removeFirst());
					output.writeObject(object);
				}
			} catch (PinException ex) {
				break;
			}
			// These checks run under the lock that the pin callbacks take, so a notifyAll fired
			// after them waits until wait() releases that lock.
			synchronized (this) {
				if (Thread.currentThread().isInterrupted()) {
					break;
				}
				if (input.canRead() || (output.canWrite() && !buffer.isEmpty())) {
					continue;
				}
				// Waits while input may still come or buffered objects can still go out; with the
				// input closed, 3 objects buffered and the output open, it still waits.
				if (input.isOpen() || (output.isOpen() && !buffer.isEmpty())) {
					try {
						wait();
					} catch (InterruptedException ex) {
						break;
					}
					continue;
				}
				break;
			}
		}
	}

	public void shutdown() throws NodeShutdownException {
	}

	public void pinRenamed(PinEvent e) {
	}

	public void pinObjectClassChanged(PinEvent e) {
	}

	public void pinOpened(PinEvent e) {
	}

	public void pinClosed(PinEvent e) {
		synchronized (this) {
			notifyAll();
		}
	}

	public void pinConnected(PinEvent e) {
	}

	public void pinDisconnected(PinEvent e) {
	}

	public void pinEmpty(PinEvent e) {
		if (e.getSource() == output) {
			synchronized (this) {
				notifyAll();
			}
		}
	}

	public void pinData(PinEvent e) {
		if (e.getSource() == input) {
			synchronized (this) {
				notifyAll();
			}
		}
	}

}
