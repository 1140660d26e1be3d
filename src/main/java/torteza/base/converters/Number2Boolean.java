/*
 * Converter from Number to Boolean in which null or zero gives false and any other value gives
 * true.
 */
package torteza.base.converters;

import torteza.core.exceptions.ConverterException;

public class Number2Boolean extends torteza.core.Converter {

	@Override
	public Boolean convert(Object data) throws ConverterException {
		if (data == null) {
			return false;
		} else {
			// The comparison is done as a double, so 0.5 gives true and -0.0 gives false.
			if (((Number)data).doubleValue() != 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public Class<?> getFrom() {
		return Number.class;
	}

	@Override
	public Class<?> getTo() {
		return Boolean.class;
	}

}
