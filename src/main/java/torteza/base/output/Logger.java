/*
 * Forwards each string from the input pin to a java.util.logging logger at a configured level.
 * init looks up the logger by the "Logger name" setting and maps the numeric "Level" setting to a
 * Level. execute then logs every converted input until a pin read fails, and values that cannot be
 * converted are reported and skipped.
 */
package torteza.base.output;

import java.util.logging.Level;

import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.exceptions.ConverterException;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinReadException;

public class Logger extends Node {
	private static final long serialVersionUID = -6543008360317243197L;
	
    private transient Level level;
    private transient java.util.logging.Logger outputLogger;
    
    private InputPin input;
    
    public Logger() {
    	configuration.put("Logger name", "torteza.core");
    	configuration.put("Level", 3);
    	
    	input = new InputPin("Input", String.class);
    	
    	addPin(input);
    }

	public void init() throws NodeInitException {
		outputLogger = java.util.logging.Logger.getLogger(configuration.getString("Logger name"));
    	// The logger itself then filters nothing, so every record at the chosen level reaches its
    	// handlers. The handlers may still drop records below their own level.
    	outputLogger.setLevel(Level.ALL);
    	
        // Values 1 to 7 run from SEVERE down to FINEST, and the default 3 gives INFO. Any other
        // number, such as 0 or 9, logs at ALL.
        switch (configuration.getNumber("Level").intValue()) {
		case 1:
			level = Level.SEVERE;
			break;
		case 2:
			level = Level.WARNING;
			break;
		case 3:
			level = Level.INFO;
			break;
		case 4:
			level = Level.CONFIG;
			break;
		case 5:
			level = Level.FINE;
			break;
		case 6:
			level = Level.FINER;
			break;
		case 7:
			level = Level.FINEST;
			break;
		default:
			level = Level.ALL;
		}
	}

	public void execute() throws NodeRuntimeException {
		while (true) {
			String msg = null;
			try {
				msg = (String) input.readObject().as(String.class);
			} catch (PinReadException e) {
				return;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
			outputLogger.log(level, msg);
		}
	};

	public void shutdown() throws NodeShutdownException {};
}
