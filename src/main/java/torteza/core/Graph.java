package torteza.core;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Runs a set of connected nodes, each on a thread of its own. A node that ends closes its pins,
 * which ends the nodes that wait on them in turn, so a graph whose sources end ends by itself.
 */
public class Graph {

	private final Node[] nodes;

	private final List<Thread> threads = new ArrayList<>();

	public Graph(Node... nodes) {
		this.nodes = nodes;
	}

	/**
	 * Opens the pins of all nodes, then starts each node: init and execute on its own thread,
	 * then its pins close and shutdown is called. An exception is reported and ends only its node.
	 */
	public synchronized void start() {
		// All pins open before any thread starts, so no node reads or writes a pin that is still
		// closed, which would fail at once.
		for (Node node : nodes) {
			for (Pin pin : node.pins) {
				pin.open();
			}
		}
		// Only this run's threads are kept, so join and stop act on them alone.
		threads.clear();
		for (Node node : nodes) {
			Thread thread = new Thread(() -> run(node), node.getName());
			threads.add(thread);
			thread.start();
		}
	}

	/**
	 * Returns when all nodes have ended.
	 */
	public void join() throws InterruptedException {
		// The list is copied under the lock and the threads are joined outside it, so stop can
		// take the monitor while join waits.
		List<Thread> started;
		synchronized (this) {
			started = new ArrayList<>(threads);
		}
		for (Thread thread : started) {
			thread.join();
		}
	}

	/**
	 * Interrupts every node that still runs.
	 */
	public synchronized void stop() {
		for (Thread thread : threads) {
			thread.interrupt();
		}
	}

	private static void run(Node node) {
		try {
			node.init();
			node.execute();
		} catch (Exception e) {
			Node.LOGGER.log(Level.SEVERE, node.getName() + ": " + e, e);
		} finally {
			// Pins close even after an exception, so the neighbours waiting on them end instead of
			// waiting forever.
			for (Pin pin : node.pins) {
				pin.close();
			}
		}
		// Shutdown runs after the pins are closed, and its exception is reported apart from
		// execute's.
		try {
			node.shutdown();
		} catch (Exception e) {
			Node.LOGGER.log(Level.SEVERE, node.getName() + ": " + e, e);
		}
	}

}
