/*
 * Writes random numbers to the output pin, using the Count, Min, Max and Only Integers settings
 * that init reads from configuration. init also creates the java.util.Random, so it must run
 * before execute. execute emits count values, or keeps going while count is negative.
 */
package torteza.base.number;

import torteza.core.DataObject;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinWriteException;

public class Random extends Node {
    private static final long serialVersionUID = 4142885910648863915L;
    
    private transient java.util.Random random;
    private transient int count;
    private transient double min, max;
    private transient boolean integers;
    private OutputPin output;

public Random() {
        configuration.put("Count", Integer.valueOf(1));
        configuration.put("Min", Integer.valueOf(1));
        configuration.put("Max", Integer.valueOf(100));
        configuration.put("Only Integers", Boolean.valueOf(true));
        output = new OutputPin("Random", java.lang.Number.class);
        addPin(output);
}

protected void init() throws NodeInitException {
        random = new java.util.Random();
        count = configuration.getNumber("Count").intValue();
        min = configuration.getNumber("Min").doubleValue();
        max = configuration.getNumber("Max").doubleValue();
        integers = configuration.getBoolean("Only Integers");
}

protected void execute() throws NodeRuntimeException {
    // A negative count produces numbers until the output pin is closed
    for (int i = 0;i < count || count < 0;i++) {
        double value;
        
        if (integers) {
            // nextInt returns 0 up to the truncated span, inclusive. With Min 1 and Max 100 this
            // yields 1 to 100. If Max is below Min the bound is 1, so every value equals Min.
            value = min + random.nextInt((int)Math.max(max - min, 0) + 1);
        }
        else {
            // nextDouble lies in [0, 1), so values run from Min up to, but not including, Max.
            value = min + random.nextDouble() * (max - min);
        }
        
        try {
            output.writeObject(new DataObject(value));
        }
        catch (PinWriteException ex) {
            // A failed write stops generation, and it is the only way a negative count ends.
            break;
        }
    }
}

public void shutdown() throws NodeShutdownException {
}
}
