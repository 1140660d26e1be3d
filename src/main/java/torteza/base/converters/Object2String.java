/*
 * Converter from any Object to String through its toString method. getFrom and getTo report Object
 * and String.
 */
package torteza.base.converters;

import torteza.core.exceptions.ConverterException;

public class Object2String extends torteza.core.Converter {

	@Override
	public String convert(Object data) throws ConverterException {
		return data.toString();
	}

	@Override
	public Class<?> getFrom() {
		return Object.class;
	}

	@Override
	public Class<?> getTo() {
		return String.class;
	}

}
