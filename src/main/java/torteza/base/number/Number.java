/*
 * Emits one configured number, 1 by default, on the output pin each time execute runs.
 */
package torteza.base.number;

import torteza.core.DataObject;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinWriteException;

public class Number extends Node {
    private static final long serialVersionUID = 6125241678816196916L;
    
    private transient java.lang.Number number;
    private OutputPin output;

public Number() {
        configuration.put("Number", Integer.valueOf(1));
        output = new OutputPin("Number", java.lang.Number.class);
        addPin(output);
}

public void init() throws NodeInitException {
        // The field is transient and is filled only here, so execute depends on init having run
        // first.
        number = configuration.getNumber("Number");
}

public void execute() throws NodeRuntimeException {
    try {
        // The configured Number is written as stored, without conversion to double. A failed write
        // is ignored.
        output.writeObject(new DataObject(number));
    }
    catch (PinWriteException ex) {
    }
}

public void shutdown() throws NodeShutdownException {
}
}
