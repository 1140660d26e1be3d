/*
 * Generates a numeric sequence from the configured Start, Stop and Step values and writes each
 * value to the output pin as a Double. The constructor sets defaults of 1, 10 and 1. init copies
 * the settings into transient fields, so it must run before execute.
 */
package torteza.base.number;

import torteza.core.DataObject;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinWriteException;

public class For extends Node {
    private static final long serialVersionUID = 4922181576894792440L;
    
    private transient double start, stop, step;
    private OutputPin output;

public For() {
        configuration.put("Start", Integer.valueOf(1));
        configuration.put("Stop", Integer.valueOf(10));
        configuration.put("Step", Integer.valueOf(1));
        output = new OutputPin("Number", java.lang.Number.class);
        addPin(output);
}

public void init() throws NodeInitException {
        start = configuration.getNumber("Start").doubleValue();
        stop = configuration.getNumber("Stop").doubleValue();
        step = configuration.getNumber("Step").doubleValue();
}

public void execute() throws NodeRuntimeException {
    // Emit start..stop inclusive, counting up or down depending on the sign of step
    for (double i = start;step >= 0 ? i <= stop : i >= stop;i += step) {
        try {
            output.writeObject(new DataObject(new Double(i)));
        }
        catch (PinWriteException ex) {
            // A failed write ends the sequence early.
            return;
        }
    }
}

public void shutdown() throws NodeShutdownException {
}
}
