/*
 * Counts how many objects arrive on the input pin and, once reading stops, writes that total to
 * the output pin as a single Integer.
 */
package torteza.base.number;

import torteza.core.DataObject;
import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinException;
import torteza.core.exceptions.PinWriteException;

public class Counter extends Node {
    private static final long serialVersionUID = 468790389416356675L;
    
    private InputPin input = new InputPin("Input", Object.class);
    private OutputPin output = new OutputPin("Output", java.lang.Number.class);

public Counter() {
        addPin(input);
        addPin(output);
}

public void init() throws NodeInitException {
}

public void execute() throws NodeRuntimeException {
    int counter = 0;
    
    // Count incoming objects until the input pin can no longer be read
    try {
        while (true) {
            // The value read is discarded. Only the number of successful reads matters, and the
            // pin accepts any Object.
            input.readObject();
            counter++;
        }
    }
    catch (PinException ex) {
    }
    
    try {
        // The count is written once, after input is exhausted, and is 0 if nothing arrived. A
        // failed write is ignored because nothing follows it.
        output.writeObject(new DataObject(new Integer(counter)));
    }
    catch (PinWriteException ex) {
    }
}

public void shutdown() throws NodeShutdownException {
}
}
