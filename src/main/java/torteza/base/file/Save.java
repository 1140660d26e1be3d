/*
 * Writes byte content to files: each pass of execute reads a filename and a byte[] from the two
 * pins, opens the file and writes the whole array in one call. The "Append" setting, loaded in
 * init, chooses between adding to the end of an existing file and replacing its content. Open and
 * write errors are reported through temporaryException and the loop moves on, while a failed pin
 * read ends execute.
 */
package torteza.base.file;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import torteza.core.DataObject;
import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.exceptions.ConverterException;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinReadException;

public class Save extends Node
{
	private static final long serialVersionUID = -7809216432447640475L;

	/**
	 * Transient; init reloads it from configuration.
	 */
	private transient boolean append;
	private InputPin inputPath;
	private InputPin inputContent;


	public Save()
	{
		super();

		configuration.put("Append", Boolean.valueOf(false));

		inputPath = new InputPin("Filename", String.class);
		inputContent = new InputPin("Content", byte[].class);

		addPin(inputPath);
		addPin(inputContent);
	}


	public void init() throws NodeInitException
	{
		append = configuration.getBoolean("Append");
	}


	public void shutdown() throws NodeShutdownException
	{
	}


	public void execute() throws NodeRuntimeException
	{
		while(true)
		{
			String path;
			byte[] content;

			try
			{
				// Path and content are read before either is converted, so a conversion failure
				// drops the whole pair.
				DataObject dataPath = inputPath.readObject(), dataContent = inputContent.readObject();
				path = (String)dataPath.as(String.class);
				content = (byte[])dataContent.as(byte[].class);
			}
			catch(PinReadException ex) { break; }
			catch(ConverterException ex)
			{
				temporaryException("Invalid data ("+ex.getMessage()+").");
				continue;
			}

			FileOutputStream stream;

			// With append off, an existing file is truncated as soon as it is opened, so it is
			// emptied even if the write below fails.
			try { stream = new FileOutputStream(path, append); }
			catch(FileNotFoundException ex)
			{
				temporaryException("Cannot open file ("+ex.getMessage()+").");
				continue;
			}
			catch(SecurityException ex)
			{
				temporaryException("File access denied: "+path+" ("+ex.getMessage()+").");
				continue;
			}

			try { stream.write(content); }
			catch(IOException ex)
			{
				temporaryException("Cannot write file ("+ex.getMessage()+").");
			}
			finally
			{
				// The stream is closed after every write attempt, so each pair opens the file
				// afresh.
				try { stream.close(); } catch(IOException ex) {}
			}
		}
	}
}
