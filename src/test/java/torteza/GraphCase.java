package torteza;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.Timeout;

import torteza.core.DataObject;
import torteza.core.Graph;
import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.PinException;

/**
 * Runs nodes as a graph is run, fed and read through pins of the test's own, and keeps what the
 * nodes reported on the core's logger.
 */
public abstract class GraphCase {

	/**
	 * A graph that never ends fails the test instead of hanging the build.
	 */
	@Rule
	public final Timeout timeout = Timeout.seconds(30);

	/**
	 * Level and message of each record on the "torteza.core" logger during the test.
	 */
	protected final List<String> log = new CopyOnWriteArrayList<>();

	/**
	 * Keyed by input, so feeding the same input twice keeps only the last values; the insertion
	 * order is kept.
	 */
	private final Map<InputPin, List<?>> feeds = new LinkedHashMap<>();

	private final Handler handler = new Handler() {
		public void publish(LogRecord record) {
			log.add(record.getLevel() + " " + record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	@Before
	public void listen() {
		// Nodes log from their own threads, which is why the log list is a CopyOnWriteArrayList.
		Logger.getLogger("torteza.core").addHandler(handler);
	}

	@After
	public void stopListening() {
		Logger.getLogger("torteza.core").removeHandler(handler);
	}

	/**
	 * In the next run, a pin of the test's own writes the values to the input, then closes.
	 */
	protected void feed(InputPin input, Object... values) {
		feeds.put(input, Arrays.asList(values));
	}

	/**
	 * Runs the nodes with the feeds set, until all have ended, and returns what each output
	 * emitted.
	 */
	protected List<List<Object>> run(List<OutputPin> outputs, Node... nodes) throws InterruptedException {
		List<Thread> threads = new ArrayList<>();
		List<List<Object>> results = new ArrayList<>();
		Graph graph = new Graph(nodes);
		for (Map.Entry<InputPin, List<?>> feed : feeds.entrySet()) {
			// This pin is not in the graph. Its connection's state lives on the node's input,
			// which graph.start opens.
			OutputPin pin = new OutputPin("Feed", Object.class);
			pin.connect(feed.getKey());
			threads.add(new Thread(() -> {
				try {
					for (Object value : feed.getValue()) {
						pin.writeObject(new DataObject(value));
					}
				} catch (PinException e) {
				}
				// Closing marks the end of the input, so the node can end.
				pin.close();
			}));
		}
		for (OutputPin output : outputs) {
			// The node's output is opened by graph.start, because its connection's state lives on
			// this pin.
			InputPin pin = new InputPin("Result", Object.class);
			output.connect(pin);
			List<Object> result = new CopyOnWriteArrayList<>();
			results.add(result);
			threads.add(new Thread(() -> {
				try {
					while (true) {
						// The loop ends when the node has closed its output and the slot is empty.
						result.add(pin.readObject().get());
					}
				} catch (PinException e) {
				}
			}));
		}
		// Cleared here, so the next run starts without feeds.
		feeds.clear();
		// Started before the helper threads, so every pin is open before a feed writes. A write to
		// an unopened pin fails at once.
		graph.start();
		for (Thread thread : threads) {
			thread.start();
		}
		// The node threads end first; then the readers drain what is left.
		graph.join();
		for (Thread thread : threads) {
			thread.join();
		}
		return results;
	}

	protected List<Object> run(OutputPin output, Node... nodes) throws InterruptedException {
		return run(List.of(output), nodes).get(0);
	}

}
