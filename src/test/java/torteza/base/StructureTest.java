/*
 * Checks the list and map nodes: making new structures, reading and writing by index or key,
 * reversing, sizing and collecting values into lists. The same feed, run and log helpers as
 * elsewhere drive each node. A bad index, a missing key or an input that cannot be converted is
 * reported in the log and its data set is skipped while the rest still flows. ListPut and MapPut
 * change the structure fed to them and pass on that same object, which the tests check by
 * identity.
 */
package torteza.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import torteza.GraphCase;
import torteza.base.structure.ListGet;
import torteza.base.structure.ListPut;
import torteza.base.structure.ListRead;
import torteza.base.structure.ListReverse;
import torteza.base.structure.ListSize;
import torteza.base.structure.ListWrite;
import torteza.base.structure.MapGet;
import torteza.base.structure.MapKeys;
import torteza.base.structure.MapPut;
import torteza.base.structure.MapValues;

public class StructureTest extends GraphCase {

	@Test
	public void listAndMapWriteCountNewStructures() throws Exception {
		// The full names are needed to tell these nodes from java.util.List and java.util.Map.
		torteza.base.structure.List list = new torteza.base.structure.List();
		torteza.base.structure.Map map = new torteza.base.structure.Map();
		list.getConfiguration().put("Size", 2);
		list.getConfiguration().put("Count", 2);
		map.getConfiguration().put("Count", 2);
		// Size 2 gives lists of two nulls and Count 2 makes two of each. Arrays.asList is used
		// because List.of rejects nulls.
		assertEquals(List.of(List.of(Arrays.asList(null, null), Arrays.asList(null, null)), List.of(Map.of(), Map.of())),
				run(List.of(list.getOutputPin("List"), map.getOutputPin("Map")), list, map));
	}

	@Test
	public void listGetReportsAnIndexOutOfRangeAndGoesOn() throws Exception {
		ListGet get = new ListGet();
		feed(get.getInputPin("List"), List.of("a", "b"), List.of("a", "b"));
		// Index 2 is past the end of a two-element list and is reported. 1.9 is taken as index 1,
		// so it is truncated rather than rounded, and it gives "b".
		feed(get.getInputPin("Index"), 2, 1.9);
		assertEquals(List.of("b"), run(get.getOutputPin("Value"), get));
		assertEquals(List.of("WARNING ListGet: Index (2) must be between 0 and 1."), log);
	}

	@Test
	public void listPutSetsTheIndexInPlace() throws Exception {
		ListPut put = new ListPut();
		// The list must be mutable because ListPut sets the element in the list it receives.
		List<Object> list = new ArrayList<>(List.of("a", "b"));
		feed(put.getInputPin("List"), list, list);
		feed(put.getInputPin("Index"), 0, 1);
		feed(put.getInputPin("Value"), "x", "y");
		List<Object> got = run(put.getOutputPin("List"), put);
		// Both puts went into the one list, and the node passes on that same object rather than a
		// copy.
		assertEquals(List.of("x", "y"), list);
		assertSame(list, got.get(1));
	}

	@Test
	public void listReadReverseAndSizeOfEachList() throws Exception {
		ListRead read = new ListRead();
		ListReverse reverse = new ListReverse();
		ListSize size = new ListSize();
		// ListRead emits each element of a list separately, and the non-list "c" comes out as
		// itself.
		feed(read.getInputPin("List"), List.of(1, 2), "c");
		feed(reverse.getInputPin("List"), List.of(1, 2, 3), List.of());
		// An empty list gives size 0 and reverses to an empty list.
		feed(size.getInputPin("List"), List.of(1, 2), List.of());
		assertEquals(List.of(List.of(1, 2, "c"), List.of(List.of(3, 2, 1), List.of()), List.of(2, 0)),
				run(List.of(read.getOutputPin("Value"), reverse.getOutputPin("List"), size.getOutputPin("Size")),
						read, reverse, size));
	}

	@Test
	public void listWriteCollectsSizeValuesOrAllOfThem() throws Exception {
		ListWrite pairs = new ListWrite();
		ListWrite all = new ListWrite();
		// Size 2 closes a list every two values, so the fifth value "e" never fills a list and is
		// not emitted. With no Size, all values go into one list.
		pairs.getConfiguration().put("Size", 2);
		feed(pairs.getInputPin("Value"), "a", "b", "c", "d", "e");
		feed(all.getInputPin("Value"), "a", "b", "c");
		assertEquals(List.of(List.of(List.of("a", "b"), List.of("c", "d")), List.of(List.of("a", "b", "c"))),
				run(List.of(pairs.getOutputPin("List"), all.getOutputPin("List")), pairs, all));
	}

	@Test
	public void mapGetDropsTheKeyOfAMapThatCannotBeConverted() throws Exception {
		MapGet get = new MapGet();
		Map<String, Integer> map = Map.of("a", 1, "b", 2);
		// The middle map input "bad" cannot be converted, so it and its key "x" are dropped, and
		// the third pair still gives 2.
		feed(get.getInputPin("Map"), map, "bad", map);
		feed(get.getInputPin("Key"), "a", "x", "b");
		assertEquals(List.of(1, 2), run(get.getOutputPin("Value"), get));
		assertEquals(List.of("WARNING MapGet: Invalid data (Cannot convert a java.lang.String to a java.util.Map.)."), log);
	}

	@Test
	public void mapPutGetKeysAndValues() throws Exception {
		Map<Object, Object> map = new LinkedHashMap<>();
		MapPut put = new MapPut();
		// The same LinkedHashMap is fed twice, so both puts land in one map, in insertion order b
		// then a.
		feed(put.getInputPin("Map"), map, map);
		feed(put.getInputPin("Key"), "b", "a");
		feed(put.getInputPin("Value"), 2, 1);
		// Each output is the fed map itself.
		assertEquals(List.of(map, map), run(put.getOutputPin("Map"), put));
		MapGet get = new MapGet();
		MapKeys keys = new MapKeys();
		MapValues values = new MapValues();
		feed(get.getInputPin("Map"), map, map, map);
		// Key x is missing, so it is reported and nothing is emitted for it.
		feed(get.getInputPin("Key"), "a", "x", "b");
		feed(keys.getInputPin("Map"), map, Map.of());
		feed(values.getInputPin("Map"), map, Map.of());
		// Keys and values follow the map's insertion order, b, a and 2, 1, and an empty map gives
		// empty lists.
		assertEquals(List.of(List.of(1, 2), List.of(List.of("b", "a"), List.of()), List.of(List.of(2, 1), List.of())),
				run(List.of(get.getOutputPin("Value"), keys.getOutputPin("Keys"), values.getOutputPin("Values")),
						get, keys, values));
		assertEquals(List.of("WARNING MapGet: Key (x) not found in map."), log);
	}

}
