/*
 * Copies files as a pipeline node: each pass of execute reads a source name and a destination name
 * from the two input pins, opens both files and streams the bytes across through a buffer sized by
 * the "Buffer Size" setting. init must run before execute, because the buffer is allocated from
 * bufSize, which only init sets. A failure in one pass is reported through temporaryException and
 * the loop moves on to the next pair, while a failed pin read ends execute.
 */
package torteza.base.file;

import java.io.FileInputStream;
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

public class Copy extends Node
{
	private static final long serialVersionUID = -5738717233512012833L;

	/**
	 * Transient, so it is not serialized with the node; init reloads it from configuration.
	 */
	private transient int bufSize;
	private InputPin inputSource, inputDestination;


	public Copy()
	{
		super();

		configuration.put("Buffer Size", Integer.valueOf(65536));

		inputSource = new InputPin("Source filename", String.class);
		inputDestination = new InputPin("Destination filename or path", String.class);

		addPin(inputSource);
		addPin(inputDestination);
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
			String source, destination;

			try
			{
				// Both names are read before either is converted, so a conversion failure drops
				// the whole pair.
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

			FileInputStream in;
			FileOutputStream out;

			try { in = new FileInputStream(source); }
			catch(FileNotFoundException ex)
			{
				temporaryException("Cannot open file ("+ex.getMessage()+").");
				continue;
			}
			catch(SecurityException ex)
			{
				temporaryException("File access denied: "+source+" ("+ex.getMessage()+").");
				continue;
			}

			try { out = new FileOutputStream(destination); }
			catch(FileNotFoundException ex)
			{
				// The source is already open here, so it is closed before skipping this pair; a
				// failed close is ignored.
				try { in.close(); } catch(IOException e) {}
				temporaryException("File not found: "+destination+" ("+ex.getMessage()+").");
				continue;
			}
			catch(SecurityException ex)
			{
				try { in.close(); } catch(IOException e) {}
				temporaryException("File access denied: "+destination+" ("+ex.getMessage()+").");
				continue;
			}

			try
			{
				// A fresh buffer is allocated for each pair; with the default of 65536, a
				// 150000-byte file is copied in reads of at most 65536 bytes, such as 65536, 65536
				// and 18928.
				byte[] buffer = new byte[bufSize];
				int len;

				while((len = in.read(buffer)) > 0) out.write(buffer, 0, len);
			}
			catch(IOException ex)
			{
				temporaryException("Cannot read file ("+ex.getMessage()+").");
			}
			finally
			{
				// Each stream is closed in its own try, so a failed close of one does not skip the
				// other, whether or not the copy succeeded.
				try { in.close(); } catch(IOException ex) {}
				try { out.close(); } catch(IOException ex) {}
			}
		}
	}
}
