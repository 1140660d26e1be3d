/*
 * Takes the remainder of numbers from two input pins in pairs and writes each result to the output
 * pin. It repeats until a read or write fails. The constructor registers the pins, and init and
 * shutdown are empty, so execute does everything.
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

public class Modulo extends Node {
	private static final long serialVersionUID = -3730027690493201107L;
	private InputPin input1 = new InputPin("Number 1", java.lang.Number.class);
	private InputPin input2 = new InputPin("Number 2", java.lang.Number.class);
	private OutputPin output = new OutputPin("Modulo", java.lang.Number.class);
	
public Modulo() {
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
            // One value comes from each pin per round, first pin first. Both are consumed before
            // conversion, so operands pair by arrival order.
            DataObject data1 = input1.readObject(), data2 = input2.readObject();
            number1 = (java.lang.Number)data1.as(java.lang.Number.class);
            number2 = (java.lang.Number)data2.as(java.lang.Number.class);
        }
        catch (PinReadException ex) {
            // Running out of input on either pin ends the loop here.
            return;
		} catch (ConverterException ex) {
			temporaryException("Invalid data (" + ex.getMessage() + ").");
			// A pair that will not convert to numbers is dropped whole, and reading continues.
			continue;
		}
        
        // The double remainder keeps the sign of the first number: -7 and 3 give -1.0, and 7.5 and
        // 2 give 1.5. A zero second number gives NaN.
        double result = number1.doubleValue() % number2.doubleValue();
        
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
