/*
 * Converter that wraps any object, including null, in a new one-element ArrayList. List2Object
 * reverses this by taking element 0.
 */
package torteza.base.converters;

import java.util.ArrayList;
import java.util.List;

import torteza.core.exceptions.ConverterException;

public class Object2List extends torteza.core.Converter {

	@SuppressWarnings("rawtypes")
	@Override
	public List convert(Object data) throws ConverterException {
		List<Object> list = new ArrayList<Object>();
		list.add(data);
		return list;
	}

	@Override
	public Class<?> getFrom() {
		return Object.class;
	}

	@Override
	public Class<?> getTo() {
		return List.class;
	}

}
