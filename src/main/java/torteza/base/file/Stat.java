/*
 * Reports facts about a path: each pass of execute reads a filename, builds a File from it and
 * writes the name, absolute path, length, directory flag and hidden flag to five output pins. None
 * of these calls checks that the path exists; for a missing path, java.io.File gives a length of 0
 * and isDirectory false. Each output is written separately, and the loop stops only when a pin
 * read fails or all five writes fail.
 */
package torteza.base.file;

import java.io.File;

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

public class Stat extends Node
{
	private static final long serialVersionUID = -2783439356108608727L;

	private InputPin inputPath;
	private OutputPin outputName;
	private OutputPin outputAbsolutePath;
	private OutputPin outputSize;
	private OutputPin outputDirectory;
	private OutputPin outputHidden;


	public Stat()
	{
		super();

		configuration.put("Binary", Boolean.valueOf(false));

		inputPath = new InputPin("Filename", String.class);
		outputName = new OutputPin("Name", String.class);
		outputAbsolutePath = new OutputPin("Absolute path", String.class);
		outputSize = new OutputPin("Size", Number.class);
		outputDirectory = new OutputPin("File is a directory", Boolean.class);
		outputHidden = new OutputPin("File is hidden", Boolean.class);

		addPin(inputPath);
		addPin(outputName);
		addPin(outputAbsolutePath);
		addPin(outputSize);
		addPin(outputDirectory);
		addPin(outputHidden);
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
				filename = (String)inputPath.readObject().as(String.class);
			}
			catch(PinReadException ex) { break; }
			catch(ConverterException ex)
			{
				temporaryException("Invalid data ("+ex.getMessage()+").");
				continue;
			}

			File file = new File(filename);

			String name = file.getName();
			String absolutePath = file.getAbsolutePath();
			// File.length returns a long, which is boxed as a Long to fit the Number pin.
			Number size = Long.valueOf(file.length());
			Boolean directory = new Boolean(file.isDirectory());
			Boolean hidden = new Boolean(file.isHidden());

			// Any one successful write sets this, so a single working output keeps the node
			// running; if four writes fail and the hidden pin succeeds, the loop continues.
			boolean success = false;

			try { outputName.writeObject(new DataObject(name)); success = true; }
			catch(PinWriteException ex) {}
			try { outputAbsolutePath.writeObject(new DataObject(absolutePath)); success = true; }
			catch(PinWriteException ex) {}
			try { outputSize.writeObject(new DataObject(size)); success = true; }
			catch(PinWriteException ex) {}
			try { outputDirectory.writeObject(new DataObject(directory)); success = true; }
			catch(PinWriteException ex) {}
			try { outputHidden.writeObject(new DataObject(hidden)); success = true; }
			catch(PinWriteException ex) {}

			if(!success) break;
		}
	}
}
