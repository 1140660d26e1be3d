/*
 * Raises numbers from the Base pin to numbers from the Exponent pin in pairs and writes each
 * result to the output pin. It repeats until a read or write fails. The constructor registers the
 * pins, and init and shutdown are empty.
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

public class Power extends Node {
	private static final long serialVersionUID = 4641350745002069517L;
	private InputPin input1 = new InputPin("Base", java.lang.Number.class);
	private InputPin input2 = new InputPin("Exponent", java.lang.Number.class);
	private OutputPin output = new OutputPin("Result", java.lang.Number.class);
	
public Power() {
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
            // The Base pin is read before the Exponent pin, and both are consumed each round
            // before conversion, so values pair by arrival order.
            DataObject data1 = input1.readObject(), data2 = input2.readObject();
            number1 = (java.lang.Number)data1.as(java.lang.Number.class);
            number2 = (java.lang.Number)data2.as(java.lang.Number.class);
        }
        catch (PinReadException ex) {
            // A failed read ends execute once input runs out.
            return;
		} catch (ConverterException ex) {
			temporaryException("Invalid data (" + ex.getMessage() + ").");
			// An unconvertible pair is dropped whole, and the next pair is read.
			continue;
		}
        
        // Base 2 with exponent 10 gives 1024.0, and base 4 with exponent 0.5 gives 2.0. A negative
        // base with a fractional exponent gives NaN.
        double result=Math.pow(number1.doubleValue(), number2.doubleValue());
        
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
