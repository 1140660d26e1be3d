/*
 * Deletes one file per input value: each pass of execute reads a name from the Filename pin,
 * converts it to a String and calls File.delete on it. Conversion errors, security errors and a
 * false result from delete are each reported through temporaryException and the loop continues,
 * while a failed pin read ends execute.
 */
package torteza.base.file;

import java.io.File;

import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.exceptions.ConverterException;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinReadException;

public class Delete extends Node
{
	private static final long serialVersionUID = 1681955837803334585L;

	private InputPin inputFilename;


	public Delete()
	{
		super();

		inputFilename = new InputPin("Filename", String.class);
		addPin(inputFilename);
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
			String filename;

			try
			{
				filename = (String)inputFilename.readObject().as(String.class);
			}
			catch(PinReadException ex) { break; }
			catch(ConverterException ex)
			{
				temporaryException("Invalid data ("+ex.getMessage()+").");
				continue;
			}

			File f = new File(filename);
			boolean success;

			try
			{
				success = f.delete();
			}
			catch(SecurityException ex)
			{
				temporaryException("File access denied: "+filename+" ("+ex.getMessage()+").");
				continue;
			}

			// File.delete signals failure by returning false rather than throwing, for example for
			// a missing file or a non-empty directory.
			if(!success) temporaryException("Cannot delete file: "+filename+".");
		}
	}
}
