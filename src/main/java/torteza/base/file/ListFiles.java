/*
 * Lists directory entries as a pipeline node: each path read from the Path pin is checked to be a
 * directory, its entries are filtered by ListFileFilter, and their paths are written as one List
 * of Strings to the Files pin. init builds the filter from the three boolean settings, so it must
 * run before execute. A path that is not a directory, or cannot be read, is reported and skipped;
 * a failed pin read or write ends execute.
 */
package torteza.base.file;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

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

public class ListFiles extends Node
{
	private static final long serialVersionUID = 8102658801460642096L;

	/**
	 * Transient, so init rebuilds it instead of it being serialized.
	 */
	private transient FileFilter fileFilter;
	private InputPin inputPath;
	private OutputPin outputFilenames;


	public ListFiles() {
		super();

		// By default plain files are listed, while directories and hidden entries are left out.
		configuration.put("List files", Boolean.valueOf(true));
		configuration.put("List directories", Boolean.valueOf(false));
		configuration.put("List hidden files", Boolean.valueOf(false));

		inputPath = new InputPin("Path", String.class);
		outputFilenames = new OutputPin("Files", List.class);

		addPin(inputPath);
		addPin(outputFilenames);
	}


	public void init() throws NodeInitException {
		boolean listFiles = configuration.getBoolean("List files");
		boolean listDirs = configuration.getBoolean("List directories");
		boolean listHidden = configuration.getBoolean("List hidden files");
		fileFilter = new ListFileFilter(listFiles, listDirs, listHidden);
	}


	public void shutdown() throws NodeShutdownException {
	}


	public void execute() throws NodeRuntimeException {
		while(true)
		{
			String p;

			try {
				p = (String)inputPath.readObject().as(String.class);
			} catch(PinReadException ex) { break; }
			catch(ConverterException ex) {
				temporaryException("Invalid data ("+ex.getMessage()+").");
				continue;
			}

			File dir = new File(p);
			if(!dir.isDirectory()) {
				temporaryException(p+" is not a valid directory.");
				continue;
			}

			List<Object> list = new ArrayList<>();

			File[] files = dir.listFiles(fileFilter);
			// listFiles returns null when the directory cannot be read
			if(files == null) {
				temporaryException(p+" cannot be read.");
				continue;
			}
			for(File file : files) {
				// getPath joins the given path with the entry name, so relative input gives
				// relative results, e.g. "logs" yields "logs/a.txt" where the separator is '/'.
				list.add(file.getPath());
			}
			try {
				// An empty directory, or one whose entries are all filtered out, still sends an
				// empty list.
				outputFilenames.writeObject(new DataObject(list));
			} catch(PinWriteException ex) { break; }
		}
	}


	/**
	 * Each setting can only remove entries: an entry is kept unless it is a directory with
	 * listDirs off, a file with listFiles off, or hidden with listHidden off, so a hidden file is
	 * dropped by default even though files are listed.
	 */
	private class ListFileFilter implements FileFilter
	{
		private boolean listFiles, listDirs, listHidden;

		public ListFileFilter(boolean listFiles, boolean listDirs, boolean listHidden) {
			this.listFiles = listFiles;
			this.listDirs = listDirs;
			this.listHidden = listHidden;
		}

		public boolean accept(File f) {
			if(f.isDirectory() && !listDirs) return false;
			if(f.isFile() && !listFiles) return false;
			if(f.isHidden() && !listHidden) return false;
			return true;
		}
	}
}
