/*
 * Converter that decodes a byte array as UTF-8 text. getFrom and getTo report byte[] and String as
 * its source and target types.
 */
package torteza.base.converters;

import java.io.UnsupportedEncodingException;

import torteza.core.exceptions.ConverterException;

public class Bytes2String extends torteza.core.Converter {

	@Override
	public String convert(Object data) throws ConverterException {
		try {
			return new String((byte[])data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	@Override
	public Class<?> getFrom() {
		return byte[].class;
	}

	@Override
	public Class<?> getTo() {
		return String.class;
	}

}
