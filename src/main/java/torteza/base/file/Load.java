/*
 * Reads whole files into memory: each pass of execute takes a filename from the Filename pin,
 * reads the file in chunks into a growing byte array and writes the complete byte[] to the Content
 * pin. The chunk size comes from the "Buffer Size" setting, which init loads, so init must run
 * before execute. Open and read errors are reported through temporaryException and the loop skips
 * to the next name, while a failed pin read or write ends execute.
 */
package torteza.base.file;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import torteza.core.DataObject;
import torteza.core.InputPin;
import torteza.core.Node;
import torteza.core.OutputPin;
import torteza.core.exceptions.ConverterException;
import torteza.core.exceptions.NodeInitException;
import torteza.core.exceptions.NodeRuntimeException;
import torteza.core.exceptions.NodeShutdownException;
import torteza.core.exceptions.PinReadException;
import torteza.core.exceptions.PinWriteException;

public class Load extends Node
{
	private static final long serialVersionUID = 2191839383782045986L;

	/**
	 * Transient and set by init; it is also the initial capacity of the collecting stream.
	 */
	private transient int bufSize;
	private InputPin inputFilename;
	private OutputPin outputContent;


	public Load()
	{
		super();

		configuration.put("Buffer Size", Integer.valueOf(65536));

		inputFilename = new InputPin("Filename", String.class);
		outputContent = new OutputPin("Content", byte[].class);

		addPin(inputFilename);
		addPin(outputContent);
	}


	public void init() throws NodeInitException
	{
		bufSize = configuration.getNumber("Buffer Size").intValue();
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

			FileInputStream stream;

			try { stream = new FileInputStream(filename); }
			catch(FileNotFoundException ex)
			{
				temporaryException("Cannot open file ("+ex.getMessage()+").");
				continue;
			}
			catch(SecurityException ex)
			{
				temporaryException("File access denied: "+filename+" ("+ex.getMessage()+").");
				continue;
			}

			try
			{
				// The collector starts at bufSize bytes and grows as needed, so the whole file is
				// held in memory before anything is sent.
				ByteArrayOutputStream content = new ByteArrayOutputStream(bufSize);
				byte[] buffer = new byte[bufSize];
				int len;

				while((len = stream.read(buffer)) > 0) content.write(buffer, 0, len);

				// Output happens only after the file has been read to the end, so a read error
				// sends nothing for that file; on a write failure the break runs after finally has
				// closed the stream.
				try { outputContent.writeObject(new DataObject(content.toByteArray())); }
				catch(PinWriteException ex) { break; }
			}
			catch(IOException ex)
			{
				temporaryException("Cannot read file ("+ex.getMessage()+").");
			}
			finally
			{
				try { stream.close(); } catch(IOException ex) {}
			}
		}
	}
}
