/*
 * Rewrites each incoming string by replacing every occurrence of a configured pattern, either as
 * literal text or as a regular expression, and writes the result out. The constructor registers
 * default settings and the two pins, init copies the settings into transient fields, and execute
 * then loops, reading, replacing and writing until a read or a write fails. init has to run before
 * execute, because the replacement reads only those fields.
 */
package torteza.base.string;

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

/**
 * Substitute a pattern in a string.
 */
public class Substitution extends Node {
	private static final long serialVersionUID = -8102340969454553477L;
	
	/**
	 * Copied from configuration by init; being transient, they are not serialized and stay unset
	 * until init runs again.
	 */
	private transient boolean regex;
	private transient java.lang.String pattern;
	private transient java.lang.String replace;
	
	private InputPin input;
	private OutputPin output;
	
	public Substitution() {
		configuration.put("Regular expression", false);
		configuration.put("Pattern", "");
		configuration.put("Replace", "");
			
		input = new InputPin("String", java.lang.String.class);
		output = new OutputPin("String Subst", java.lang.String.class);
		
		addPin(input);
		addPin(output);
	}
	
	@Override
	public void init() throws NodeInitException {
		regex = configuration.getBoolean("Regular expression");
		pattern = configuration.getString("Pattern");		
		replace = configuration.getString("Replace");
	}
	
	@Override
	public void execute() throws NodeRuntimeException {
		while (true) {
			java.lang.String value;
			try {
				value = (java.lang.String)input.readObject().as(java.lang.String.class);
			} catch (PinReadException e) {
				break;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}
			
			java.lang.String result;
			if (regex) {
				// replaceAll treats the pattern as a regular expression, and in the replacement a
				// dollar sign refers to a group and a backslash escapes; pattern (a)(b) with
				// replace $2$1 turns abc into bac.
				result = value.replaceAll(pattern, replace);
			} else {
				// Literal mode matches plain text on both sides; with an empty pattern the
				// replacement lands between every character, so ab with replace - becomes -a-b-.
				result = value.replace(pattern, replace);
			}
		
			try {			
				output.writeObject(new DataObject(result));
			} catch (PinWriteException e) {
				break;
			} 
		}
	}

	@Override
	public void shutdown() throws NodeShutdownException {};
	
}
