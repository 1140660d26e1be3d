/*
 * Converter from a String to its UTF-8 encoded bytes, the counterpart of Bytes2String; for
 * example, "é" becomes two bytes.
 */
package torteza.base.converters;

import java.io.UnsupportedEncodingException;

import torteza.core.exceptions.ConverterException;

public class String2Bytes extends torteza.core.Converter {

	@Override
	public byte[] convert(Object data) throws ConverterException {
		try {
			return ((String)data).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	@Override
	public Class<?> getFrom() {
		return String.class;
	}

	@Override
	public Class<?> getTo() {
		return byte[].class;
	}

}
