package torteza.core.events;

import java.util.EventObject;

import torteza.core.Configuration;

/**
 * Tells a configuration's listeners that the setting under a key was put.
 */
public class NodeConfigurationEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final String key;

	/**
	 * The source is the configuration; the key names the setting that was put.
	 */
	public NodeConfigurationEvent(Configuration source, String key) {
		super(source);
		this.key = key;
	}

	public String getKey() {
		return key;
	}

}
