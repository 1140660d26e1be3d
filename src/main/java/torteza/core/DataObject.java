package torteza.core;

import java.util.List;
import java.util.ServiceLoader;

import torteza.core.exceptions.ConverterException;

/**
 * An object travelling from an output pin to an input pin.
 */
public class DataObject {

	/**
	 * Loaded once, when DataObject is first used; the list cannot change afterwards.
	 */
	private static final List<Converter> CONVERTERS = ServiceLoader.load(Converter.class).stream()
			.map(ServiceLoader.Provider::get).toList();

	private final Object object;

	public DataObject(Object object) {
		this.object = object;
	}

	public Object get() {
		return object;
	}

	/**
	 * The object itself when it is null or already a c; else the result of the converter to c
	 * whose getFrom() the object is an instance of, the most specific getFrom() winning.
	 */
	public Object as(Class<?> c) throws ConverterException {
		if (object == null || c.isInstance(object)) {
			return object;
		}
		Converter best = null;
		for (Converter converter : CONVERTERS) {
			// With converters from Object and from Number, an Integer gets the Number one. Two
			// converters from the same class: the later wins. Converters from unrelated classes:
			// the first found stays.
			if (converter.getTo() == c && converter.getFrom().isInstance(object)
					&& (best == null || best.getFrom().isAssignableFrom(converter.getFrom()))) {
				best = converter;
			}
		}
		if (best == null) {
			throw new ConverterException("Cannot convert a " + object.getClass().getName() + " to a "
					+ c.getName() + ".");
		}
		return best.convert(object);
	}

}
