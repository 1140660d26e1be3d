/*
 * Runs the file nodes on files in a temporary folder made for each test, feeding paths and
 * contents through GraphCase. Each test checks the emitted values, the files left on disk, or
 * both, and compares the core logger's records with an exact list. Several tests put a bad path
 * among good ones and expect exactly one warning, with the node going on to the next value. Tests
 * that only change files pass no outputs, so run returns once the node ends after its feeds close.
 */
package torteza.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import torteza.GraphCase;
import torteza.base.file.Copy;
import torteza.base.file.Delete;
import torteza.base.file.ListFiles;
import torteza.base.file.Load;
import torteza.base.file.Move;
import torteza.base.file.Save;
import torteza.base.file.Stat;

public class FileTest extends GraphCase {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void statReportsEachFile() throws Exception {
		File big = folder.newFile("big");
		try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
			// 3000000000 bytes is more than Integer.MAX_VALUE (2147483647), so the Size output has
			// to carry the size as a long rather than an int.
			file.setLength(3000000000L);
		}
		// The leading dot is what the test expects Stat to report as hidden; being a folder, it
		// also gives true on "File is a directory".
		File hidden = folder.newFolder(".hidden");
		Stat stat = new Stat();
		feed(stat.getInputPin("Filename"), big.getPath(), hidden.getPath());
		List<List<Object>> got = run(List.of(stat.getOutputPin("Name"), stat.getOutputPin("Absolute path"),
				stat.getOutputPin("Size"), stat.getOutputPin("File is a directory"),
				stat.getOutputPin("File is hidden")), stat);
		assertEquals(List.of("big", ".hidden"), got.get(0));
		assertEquals(List.of(big.getAbsolutePath(), hidden.getAbsolutePath()), got.get(1));
		// Only the first Size is checked, and it must equal a boxed Long, so an Integer or a
		// Double would fail the comparison.
		assertEquals(3000000000L, got.get(2).get(0));
		assertEquals(List.of(false, true), got.get(3));
		assertEquals(List.of(false, true), got.get(4));
	}

	@Test
	public void loadReportsAMissingFileAndGoesOn() throws Exception {
		File a = file("a", "first");
		File b = file("b", "second");
		String missing = new File(folder.getRoot(), "missing").getPath();
		Load load = new Load();
		feed(load.getInputPin("Filename"), a.getPath(), missing, b.getPath());
		List<Object> got = run(load.getOutputPin("Content"), load);
		assertArrayEquals("first".getBytes(), (byte[]) got.get(0));
		assertArrayEquals("second".getBytes(), (byte[]) got.get(1));
		// The missing file sits between two good ones; Load must log this one warning, emit
		// nothing for it, and still load b.
		assertEquals(List.of("WARNING Load: Cannot open file (" + missing + " (No such file or directory))."), log);
	}

	@Test
	public void saveAppendsWhenSetTo() throws Exception {
		File a = file("a", "old ");
		Save save = new Save();
		// With Append set, both writes go to the end of a, after its "old " content.
		save.getConfiguration().put("Append", true);
		feed(save.getInputPin("Filename"), a.getPath(), a.getPath());
		// Content gets a String first and a byte array second, so Save must accept both; each is
		// paired with the filename at the same position.
		feed(save.getInputPin("Content"), "new", " and more".getBytes());
		run(List.of(), save);
		assertEquals("old new and more", Files.readString(a.toPath()));
	}

	@Test
	public void copyMoveAndDeleteTakeEachName() throws Exception {
		File a = file("a", "A");
		File b = file("b", "B");
		File c = file("c", "C");
		Copy copy = new Copy();
		feed(copy.getInputPin("Source filename"), a.getPath(), b.getPath());
		feed(copy.getInputPin("Destination filename or path"), path("a2"), path("b2"));
		run(List.of(), copy);
		Move move = new Move();
		// a is still there because Copy leaves its source; moving a and c then removes both.
		feed(move.getInputPin("Source filename"), a.getPath(), c.getPath());
		feed(move.getInputPin("Destination filename or path"), path("a3"), path("c3"));
		run(List.of(), move);
		Delete delete = new Delete();
		// The missing name comes first, so Delete must log it and still delete b afterwards.
		feed(delete.getInputPin("Filename"), path("missing"), b.getPath());
		run(List.of(), delete);
		assertEquals(List.of("A", "B", "A", "C"), List.of(Files.readString(new File(path("a2")).toPath()),
				Files.readString(new File(path("b2")).toPath()), Files.readString(new File(path("a3")).toPath()),
				Files.readString(new File(path("c3")).toPath())));
		// a and c were moved and b was deleted, so none of the three should remain.
		assertFalse(a.exists() || b.exists() || c.exists());
		assertEquals(List.of("WARNING Delete: Cannot delete file: " + path("missing") + "."), log);
	}

	@Test
	public void listFilesFollowsItsThreeSwitches() throws Exception {
		File a = file("a", "");
		folder.newFolder("d");
		folder.newFolder(".h");
		ListFiles files = new ListFiles();
		ListFiles others = new ListFiles();
		// "others" turns off plain files and turns on directories and hidden entries, so it should
		// list d and .h but not a.
		others.getConfiguration().put("List files", false);
		others.getConfiguration().put("List directories", true);
		others.getConfiguration().put("List hidden files", true);
		// The default "files" node gets the root, which lists only a, then a file path, which
		// gives a warning and no output.
		feed(files.getInputPin("Path"), folder.getRoot().getPath(), a.getPath());
		feed(others.getInputPin("Path"), folder.getRoot().getPath());
		List<List<Object>> got = run(List.of(files.getOutputPin("Files"), others.getOutputPin("Files")), files, others);
		assertEquals(List.of(List.of(a.getPath())), got.get(0));
		// Each valid path gives one List on the output; it is copied and sorted because the test
		// does not rely on the listing order, and ".h" sorts before "d" since '.' comes before
		// 'd'.
		List<Object> dirs = new ArrayList<>((List<?>) got.get(1).get(0));
		dirs.sort(null);
		assertEquals(List.of(path(".h"), path("d")), dirs);
		assertEquals(List.of("WARNING ListFiles: " + a.getPath() + " is not a valid directory."), log);
	}

	private File file(String name, String content) throws Exception {
		File file = folder.newFile(name);
		Files.writeString(file.toPath(), content);
		return file;
	}

	private String path(String name) {
		return new File(folder.getRoot(), name).getPath();
	}

}
