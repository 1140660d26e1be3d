/*
 * Converter from any Object to Boolean that yields true for every non-null value and false for
 * null, so even Boolean.FALSE or an empty string gives true.
 */
package torteza.base.converters;

import torteza.core.exceptions.ConverterException;

public class Object2Boolean extends torteza.core.Converter {

	@Override
	public Boolean convert(Object data) throws ConverterException {
		return new Boolean(data != null);
	}

	@Override
	public Class<?> getFrom() {
		return Object.class;
	}

	@Override
	public Class<?> getTo() {
		return Boolean.class;
	}

}
