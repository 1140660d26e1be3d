/*
 * Converter from a List to its first element. getFrom and getTo report List and Object.
 */
package torteza.base.converters;

import java.util.List;

import torteza.core.exceptions.ConverterException;

public class List2Object extends torteza.core.Converter {
	
	@SuppressWarnings("rawtypes")
	@Override
	public Object convert(Object data) throws ConverterException {
		List list = (List)data;
		// Null and empty lists both raise ConverterException rather than returning null, and
		// elements after index 0 are dropped.
		if (list == null || list.size() < 1) {
			throw new ConverterException("List is empty.");
		} else {
			return list.get(0);
		}

	}
	
	@Override
	public Class<?> getFrom() {
		return List.class;
	}

	@Override
	public Class<?> getTo() {
		return Object.class;
	}

}
