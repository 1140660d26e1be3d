/*
 * Renames or moves files: each pass of execute reads a source name and a destination from the two
 * pins and calls File.renameTo. Both pins are read before either value is converted, so a
 * conversion failure drops the whole pair. Security errors and a false result are reported through
 * temporaryException and the loop continues, while a failed pin read ends execute.
 */
package torteza.base.file;

import java.io.File;

import torteza.core.DataObject;
import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.exceptions.ConverterException;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinReadException;

public class Move extends Node
{
	private static final long serialVersionUID = -4557795091199705232L;

	private InputPin inputSource, inputDestination;


	public Move()
	{
		super();

		inputSource = new InputPin("Source filename", String.class);
		inputDestination = new InputPin("Destination filename or path", String.class);

		addPin(inputSource);
		addPin(inputDestination);
	}


	public void init() throws NodeInitException
	{
	}


	public void shutdown() throws NodeShutdownException
	{
	}


	public void execute() throws NodeRuntimeException
	{
		while(true)
		{
			String source, destination;

			try
			{
				DataObject dataSource = inputSource.readObject(), dataDestination = inputDestination.readObject();
				source = (String)dataSource.as(String.class);
				destination = (String)dataDestination.as(String.class);
			}
			catch(PinReadException ex) { break; }
			catch(ConverterException ex)
			{
				temporaryException("Invalid data ("+ex.getMessage()+").");
				continue;
			}

			File fileSource = new File(source);
			File fileDestination = new File(destination);
			boolean success;

			try
			{
				// renameTo reports failure only by returning false, with no cause; whether it
				// works across file systems or onto an existing destination depends on the
				// platform.
				success = fileSource.renameTo(fileDestination);
			}
			catch(SecurityException ex)
			{
				temporaryException("File access denied: "+source+" ("+ex.getMessage()+").");
				continue;
			}

			if(!success) temporaryException("Cannot rename file: "+source+".");
		}
	}
}
