/*
 * Converter from String to Boolean in which null and the empty string give false and any other
 * string gives true, so "false" and " " both give true.
 */
package torteza.base.converters;

import torteza.core.exceptions.ConverterException;

public class String2Boolean extends torteza.core.Converter {

	@Override
	public Boolean convert(Object data) throws ConverterException {
		if (data == null) {
			return false;
		} else {
			return !(((String)data).equals(""));
		}
	}

	@Override
	public Class<?> getFrom() {
		return String.class;
	}

	@Override
	public Class<?> getTo() {
		return Boolean.class;
	}

}
