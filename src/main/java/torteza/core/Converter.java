package torteza.core;

import torteza.core.exceptions.ConverterException;

/**
 * Turns a value of one class into another. The converters are listed in the resource
 * META-INF/services/torteza.core.Converter, and DataObject.as picks one of them.
 */
public abstract class Converter {

	/**
	 * Only called with a non-null instance of getFrom().
	 */
	public abstract Object convert(Object data) throws ConverterException;

	public abstract Class<?> getFrom();

	/**
	 * DataObject.as matches this by identity with the class asked for, so a subclass or interface
	 * of it never matches.
	 */
	public abstract Class<?> getTo();

}
