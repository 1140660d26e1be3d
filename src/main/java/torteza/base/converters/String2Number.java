/*
 * Converter from String to Number that parses with Double.parseDouble, so "3" yields a Double of
 * 3.0.
 */
package torteza.base.converters;

import torteza.core.exceptions.ConverterException;

public class String2Number extends torteza.core.Converter {

	
	@Override
	public Number convert(Object data) throws ConverterException {
		try {
			return Double.parseDouble((String)data);
		} catch (NumberFormatException e) {
			// Text that cannot be parsed becomes a ConverterException that quotes the input.
			throw new ConverterException("\"" + data + "\" is not a number.");
		}
	}

	@Override
	public Class<?> getFrom() {
		return String.class;
	}

	@Override
	public Class<?> getTo() {
		return Number.class;
	}

}
