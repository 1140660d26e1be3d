/*
 * Re-encodes byte arrays from one character set to another. The constructor lists every charset
 * the JVM offers into the shared ENCODINGS array and offers that list as the choices for both
 * settings, preselecting the platform default. init turns the two chosen indices back into charset
 * names. execute decodes each input with the first charset and encodes the text with the second,
 * writing the new bytes until a read or write fails.
 */
package torteza.base.string;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.SortedMap;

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

public class Encoding extends Node {
	private static final long serialVersionUID = 2927525187924857886L;
	/**
	 * Static, and rebuilt by every constructor call. The settings store positions in this sorted
	 * name list, and init looks names up by those positions.
	 */
	private static java.lang.String[] ENCODINGS;

	private transient java.lang.String encFrom, encTo;

	private InputPin input;
	private OutputPin output;

	public Encoding() {
		SortedMap<java.lang.String, Charset> avail = Charset.availableCharsets();
		ENCODINGS = new java.lang.String[avail.size()];
		int i = 0, def = 0;
		for (Map.Entry<java.lang.String, Charset> cs : avail.entrySet()) {
			// def keeps the position of the default charset and stays 0 if no listed charset
			// equals it.
			if (Charset.defaultCharset().equals(cs.getValue())) {
				def = i;
			}
			ENCODINGS[i++] = cs.getKey();
		}
		configuration.put("Encoding (From)", def, ENCODINGS);
		configuration.put("Encoding (To)", def, ENCODINGS);

		input = new InputPin("Bytes in", byte[].class);
		output = new OutputPin("Bytes out", byte[].class);

		addPin(input);
		addPin(output);
	}

	public void init() throws NodeInitException {
		encFrom = ENCODINGS[configuration.getNumber("Encoding (From)").intValue()];
		encTo = ENCODINGS[configuration.getNumber("Encoding (To)").intValue()];
	};

	public void execute() throws NodeRuntimeException {
		while (true) {
			byte[] bytes = null, res;
			try {
				bytes = (byte[]) input.readObject().as(byte[].class);
			} catch (PinReadException e) {
				return;
			} catch (ConverterException e) {
				temporaryException("Invalid data (" + e.getMessage() + ").");
				continue;
			}

			try {
				// Bytes that are invalid in encFrom become the charset's replacement character.
				// Characters that encTo cannot hold become its replacement bytes. Neither case
				// throws here.
				res = new java.lang.String(bytes, encFrom).getBytes(encTo);
			} catch (UnsupportedEncodingException e) {
				temporaryException("Unsupported encoding (" + e.getMessage() + ").");
				continue;
			}

			try {
				output.writeObject(new DataObject(res));
			} catch (PinWriteException e) {
				return;
			}
		}
	};

	public void shutdown() throws NodeShutdownException {};
}
