package torteza.core.listeners;

import java.util.EventListener;

import torteza.core.events.NodeConfigurationEvent;

/**
 * Called after each put on the configuration it was added to.
 */
public interface NodeConfigurationListener extends EventListener {

	/**
	 * Runs on the thread that called put, after the value is stored.
	 */
	void nodeConfigurationChanged(NodeConfigurationEvent e);

}
