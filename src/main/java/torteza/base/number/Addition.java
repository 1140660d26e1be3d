/*
 * Adds numbers from two input pins in pairs and writes each sum to the output pin. It repeats
 * until a read or write fails. The constructor registers the three pins, and init and shutdown are
 * empty, so all of the work happens in the execute loop.
 */
package torteza.base.number;

import torteza.core.DataObject;
import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.ConverterException;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinReadException;
import torteza.core.exceptions.PinWriteException;

public class Addition extends Node {
	private static final long serialVersionUID = -3497694909224927331L;
	private InputPin input1 = new InputPin("Number 1", java.lang.Number.class);
	private InputPin input2 = new InputPin("Number 2", java.lang.Number.class);
	private OutputPin output = new OutputPin("Sum", java.lang.Number.class);
	
public Addition() {
        addPin(input1);
        addPin(input2);
        addPin(output);
}

public void init() throws NodeInitException {
}

public void execute() throws NodeRuntimeException {
    while (true) {
    	java.lang.Number number1, number2;
    	
        try {
            // Each round takes one value from the first pin and then one from the second, so
            // values pair up by arrival order. Both values are consumed before conversion is
            // tried.
            DataObject data1 = input1.readObject(), data2 = input2.readObject();
            number1 = (java.lang.Number)data1.as(java.lang.Number.class);
            number2 = (java.lang.Number)data2.as(java.lang.Number.class);
        }
        catch (PinReadException ex) {
            // A failed read ends execute, which is how the loop stops once either input runs out.
            return;
		} catch (ConverterException ex) {
			temporaryException("Invalid data (" + ex.getMessage() + ").");
			// If either value cannot be converted to a number, the whole pair is dropped and the
			// next pair is read.
			continue;
		}
        
        // The sum is always a double, so 2 and 3 give 5.0.
        double result = number1.doubleValue() + number2.doubleValue();
        
        try {
            output.writeObject(new DataObject(result));
        }
        catch (PinWriteException ex) {
            return;
        }
    }
}

public void shutdown() throws NodeShutdownException {
}
}
