/*
 * Tests whether a string contains a substring and writes the Boolean answer to the output pin,
 * once per pair of inputs. init copies five flags from the configuration. execute reads one value
 * from each pin, then ORs together the checks that are switched on: anywhere in the string, at its
 * start, at its end, or a full regular-expression match. When no check is switched on the answer
 * is false. A failed read or write ends the loop, and unconvertible data or a bad pattern is
 * reported and the pair skipped.
 */
package torteza.base.string;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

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

public class Contains extends Node {
	private static final long serialVersionUID = 1291529622304963124L;

	/**
	 * init sets these from the settings of the same meaning. With the defaults only the anywhere
	 * check runs, and case is ignored.
	 */
	private transient boolean lookAnywhere, lookStart, lookEnd, caseSensitive, regex;

	private InputPin inputString;
	private InputPin inputSubstring;
	private OutputPin outputContains;

	public Contains() {
		configuration.put("Look anywhere in string", true);
		configuration.put("Look at string start", false);
		configuration.put("Look at string end", false);
		configuration.put("Case sensitive", false);
		configuration.put("Regular expression", false);

		inputString = new InputPin("String", java.lang.String.class);
		inputSubstring = new InputPin("Substring", java.lang.String.class);
		outputContains = new OutputPin("Contains", Boolean.class);

		addPin(inputString);
		addPin(inputSubstring);
		addPin(outputContains);
	}

	public void init() throws NodeInitException {
		lookAnywhere = configuration.getBoolean("Look anywhere in string");
		lookStart = configuration.getBoolean("Look at string start");
		lookEnd = configuration.getBoolean("Look at string end");
		caseSensitive = configuration.getBoolean("Case sensitive");
		regex = configuration.getBoolean("Regular expression");
	};

	public void execute() throws NodeRuntimeException {
		while (true) {
			java.lang.String string = null, substring = null;
			try {
				DataObject dataString = inputString.readObject(), dataSubstring = inputSubstring.readObject();
				string = (java.lang.String) dataString.as(java.lang.String.class);
				substring = (java.lang.String) dataSubstring.as(java.lang.String.class);
			} catch (PinReadException e) {
				return;
			} catch (ConverterException e) {
				// Both values are read first, so a conversion failure on either drops the pair.
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}

			Boolean contains = new Boolean(false);

			// A regex pattern is kept as given: lowering it would turn escapes such as \D into
			// their opposites, so it matches case-insensitively through its flags instead.
			java.lang.String pattern = substring;
			// Lowering both sides makes the plain checks ignore case: "Hello World" and "WORLD"
			// both become lower case, so the anywhere check finds "world".
			if (!caseSensitive) {
				string = string.toLowerCase();
				substring = substring.toLowerCase();
			}

			// An empty substring counts as found by each plain check, since indexOf, startsWith
			// and endsWith all accept it.
			if (lookAnywhere) {
				contains |= string.indexOf(substring) != -1;
			}
			if (lookStart) {
				contains |= string.startsWith(substring);
			}
			if (lookEnd) {
				contains |= string.endsWith(substring);
			}
			// matches() must cover the whole string, so the pattern "wor" fails against "hello
			// world" while ".*wor.*" succeeds. When case is ignored, the string matched here is
			// the lowered one.
			if (regex) {
				try {
					contains |= Pattern.compile(pattern,
							caseSensitive ? 0 : Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(string).matches();
				} catch (PatternSyntaxException e) {
					// For an invalid pattern, nothing is written for this pair, even if a plain
					// check already found the substring.
					temporaryException("Invalid data (" + e.getMessage() + ").");
					continue;
				}
			}

			try {
				outputContains.writeObject(new DataObject(contains));
			} catch (PinWriteException e) {
				return;
			}
		}
	};

	public void shutdown() throws NodeShutdownException {};
}
