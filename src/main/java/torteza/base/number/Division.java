/*
 * Divides numbers from two input pins in pairs and writes each quotient to the output pin. It
 * loops until a read or write fails. The constructor registers the pins, and init and shutdown are
 * empty, so execute does all of the work.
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

public class Division extends Node {
	private static final long serialVersionUID = -7182709812366376753L;
	private InputPin input1 = new InputPin("Number 1", java.lang.Number.class);
	private InputPin input2 = new InputPin("Number 2", java.lang.Number.class);
	private OutputPin output = new OutputPin("Quotient", java.lang.Number.class);
	
public Division() {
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
            // The first pin is read before the second, and both values are taken each round, so
            // operands pair by arrival order even if one later fails to convert.
            DataObject data1 = input1.readObject(), data2 = input2.readObject();
            number1 = (java.lang.Number)data1.as(java.lang.Number.class);
            number2 = (java.lang.Number)data2.as(java.lang.Number.class);
        }
        catch (PinReadException ex) {
            // A failed read is the normal way this loop ends.
            return;
		} catch (ConverterException ex) {
			temporaryException("Invalid data (" + ex.getMessage() + ").");
			// An unconvertible pair is skipped as a whole, and the next pair is read.
			continue;
		}
        
        // The operands are doubles, so 7 and 2 give 3.5. A zero divisor yields Infinity or NaN
        // rather than throwing.
        double result = number1.doubleValue() / number2.doubleValue();
        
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
