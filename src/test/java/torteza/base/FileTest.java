package torteza.base;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import torteza.GraphCase;
import torteza.base.file.Stat;

public class FileTest extends GraphCase {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void statReportsEachFile() throws Exception {
		File big = folder.newFile("big");
		try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
			file.setLength(3000000000L);
		}
		File hidden = folder.newFolder(".hidden");
		Stat stat = new Stat();
		feed(stat.getInputPin("Filename"), big.getPath(), hidden.getPath());
		List<List<Object>> got = run(List.of(stat.getOutputPin("Name"), stat.getOutputPin("Absolute path"),
				stat.getOutputPin("Size"), stat.getOutputPin("File is a directory"),
				stat.getOutputPin("File is hidden")), stat);
		assertEquals(List.of("big", ".hidden"), got.get(0));
		assertEquals(List.of(big.getAbsolutePath(), hidden.getAbsolutePath()), got.get(1));
		assertEquals(3000000000L, got.get(2).get(0));
		assertEquals(List.of(false, true), got.get(3));
		assertEquals(List.of(false, true), got.get(4));
	}

}
