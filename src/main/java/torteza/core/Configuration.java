package torteza.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import torteza.core.events.NodeConfigurationEvent;
import torteza.core.listeners.NodeConfigurationListener;

/**
 * A node's settings by name. Each put tells the listeners which key changed; the listeners are not
 * serialized, and Node.readResolve gives a loaded configuration an empty list again.
 */
public class Configuration implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, Object> values = new HashMap<>();

	/**
	 * Transient field initializers do not run on deserialization, so this is null after loading
	 * until Node.readResolve replaces it. A put in that window throws NullPointerException.
	 */
	transient List<NodeConfigurationListener> listeners = new CopyOnWriteArrayList<>();

	public void put(String key, Object value) {
		// The value is stored before any listener is told, so a listener that reads the key sees
		// the new value.
		values.put(key, value);
		NodeConfigurationEvent e = new NodeConfigurationEvent(this, key);
		for (NodeConfigurationListener listener : listeners) {
			listener.nodeConfigurationChanged(e);
		}
	}

	/**
	 * A choice among names is stored as the index of the chosen one; the names are for the editor
	 * of the host, which the core does not hold.
	 */
	public void put(String key, int index, String[] choices) {
		// Only the index is stored; the choices are not kept.
		put(key, Integer.valueOf(index));
	}

	/**
	 * A text setting; the flag is for the editor of the host, which the core does not hold.
	 */
	public void put(String key, String value, boolean flag) {
		put(key, value);
	}

	public Number getNumber(String key) {
		// This is java.lang.Number. An absent key gives null; a value of another class throws
		// ClassCastException.
		return (Number) values.get(key);
	}

	public boolean getBoolean(String key) {
		// An absent key throws NullPointerException when the null is unboxed.
		return (Boolean) values.get(key);
	}

	public String getString(String key) {
		return (String) values.get(key);
	}

	public void addListener(NodeConfigurationListener listener) {
		listeners.add(listener);
	}

}
