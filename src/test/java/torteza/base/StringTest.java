/*
 * Checks the string nodes: constant text, concatenation, search, charset conversion, length, line
 * splitting, case change and substitution. Each test feeds inputs, runs the nodes and compares the
 * output lists, and paired inputs are matched position by position. The contains helper builds a
 * Contains node from a list of switch names and alternating string and substring arguments, which
 * keeps the many search cases short.
 */
package torteza.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import torteza.GraphCase;
import torteza.base.string.Concat;
import torteza.base.string.Contains;
import torteza.base.string.Encoding;
import torteza.base.string.Length;
import torteza.base.string.Lines;
import torteza.base.string.Lowercase;
import torteza.base.string.Substitution;
import torteza.base.string.Uppercase;

public class StringTest extends GraphCase {

	@Test
	public void stringWritesItsSettingAndConcatJoinsEachPair() throws Exception {
		// The full name is needed because String alone would mean java.lang.String.
		torteza.base.string.String string = new torteza.base.string.String();
		Concat concat = new Concat();
		string.getConfiguration().put("String", "hi");
		concat.getConfiguration().put("Separation String", " ");
		feed(concat.getInputPin("String 1"), "a", "c");
		// The non-string 4 is joined as its text, giving "c 4".
		feed(concat.getInputPin("String 2"), "b", 4);
		assertEquals(List.of(List.of("hi"), List.of("a b", "c 4")),
				run(List.of(string.getOutputPin("String"), concat.getOutputPin("String Concat")), string, concat));
	}

	@Test
	public void containsLooksWhereItsSwitchesSay() throws Exception {
		// With no switches the search looks anywhere and ignores case, so "ELL" is found in
		// "Hello".
		assertEquals(List.of(true, false), contains(List.of(), "Hello", "ELL", "Hello", "x"));
		// With start and case sensitivity on, "He" matches, "he" fails on case, and "ll" fails
		// because it is not at the start.
		assertEquals(List.of(true, false, false), contains(List.of("Look at string start", "Case sensitive"),
				"Hello", "He", "Hello", "he", "Hello", "ll"));
		// At the end, still ignoring case, "LO" ends "Hello" while "He" does not.
		assertEquals(List.of(true, false), contains(List.of("Look at string end"), "Hello", "LO", "Hello", "He"));
		// A regular expression must match the whole string: "a." matches "ab" but not "abc".
		assertEquals(List.of(true, false), contains(List.of("Regular expression"), "ab", "a.", "abc", "a."));
	}

	@Test
	public void containsKeepsARegexAsGivenAndReportsABadOne() throws Exception {
		// The bad pattern "[" yields no output and one warning. The other three give true, false,
		// true, so "\\D+" is used as a pattern rather than as literal text, and "a.c" matches
		// "ABC" without regard to case.
		assertEquals(List.of(true, false, true), contains(List.of("Regular expression"),
				"abc", "[", "abc", "\\D+", "123", "\\D+", "ABC", "a.c"));
		assertEquals(1, log.size());
		// Only the start of the message is checked, since the rest comes from the pattern parser.
		assertTrue(log.get(0), log.get(0).startsWith("WARNING Contains: Invalid data (Unclosed character class"));
	}

	/**
	 * With no switch named, looks anywhere; else only where the named switches say.
	 */
	private List<Object> contains(List<String> switches, Object... pairs) throws Exception {
		Contains contains = new Contains();
		// The default anywhere search is turned off only when some switch is named; otherwise the
		// node's defaults stand.
		if (!switches.isEmpty()) {
			contains.getConfiguration().put("Look anywhere in string", false);
		}
		for (String on : switches) {
			contains.getConfiguration().put(on, true);
		}
		List<Object> strings = new ArrayList<>();
		List<Object> substrings = new ArrayList<>();
		// The arguments alternate string and substring, so an even count is needed.
		for (int i = 0; i < pairs.length; i += 2) {
			strings.add(pairs[i]);
			substrings.add(pairs[i + 1]);
		}
		feed(contains.getInputPin("String"), strings.toArray());
		feed(contains.getInputPin("Substring"), substrings.toArray());
		return run(contains.getOutputPin("Contains"), contains);
	}

	@Test
	public void encodingRecodesEachInput() throws Exception {
		// The charset settings are indexes into the sorted name set from availableCharsets, so the
		// indexes are looked up at run time rather than written in.
		List<String> charsets = new ArrayList<>(Charset.availableCharsets().keySet());
		Encoding encoding = new Encoding();
		encoding.getConfiguration().put("Encoding (From)", charsets.indexOf("ISO-8859-1"));
		encoding.getConfiguration().put("Encoding (To)", charsets.indexOf("UTF-8"));
		// Byte arrays and strings are both accepted. The Latin-1 byte 0xE9 becomes the UTF-8 bytes
		// 0xC3 0xA9, and "A" is the same single byte in both charsets.
		feed(encoding.getInputPin("Bytes in"), new byte[] { (byte) 0xE9 }, "A");
		List<Object> got = run(encoding.getOutputPin("Bytes out"), encoding);
		assertArrayEquals(new byte[] { (byte) 0xC3, (byte) 0xA9 }, (byte[]) got.get(0));
		assertArrayEquals(new byte[] { 'A' }, (byte[]) got.get(1));
	}

	@Test
	public void lengthAndLinesOfEachInput() throws Exception {
		Length length = new Length();
		Lines lines = new Lines();
		// 42 is measured as its text "42", which gives length 2.
		feed(length.getInputPin("String"), "abc", 42);
		// Lines splits on CRLF and LF but not on a lone CR, and drops the trailing empty lines. An
		// empty string gives a list holding one empty string.
		feed(lines.getInputPin("String"), "a\r\nb\rc\n\n", "");
		assertEquals(List.of(List.of(3, 2), List.of(List.of("a", "b\rc"), List.of(""))),
				run(List.of(length.getOutputPin("Length"), lines.getOutputPin("Lines")), length, lines));
	}

	@Test
	public void lowercaseAndUppercaseOfEachInput() throws Exception {
		Lowercase lower = new Lowercase();
		Uppercase upper = new Uppercase();
		// The number 1 comes out as the string "1".
		feed(lower.getInputPin("String"), "AbC", 1);
		feed(upper.getInputPin("String"), "AbC", 1);
		assertEquals(List.of(List.of("abc", "1"), List.of("ABC", "1")),
				run(List.of(lower.getOutputPin("Lowercase"), upper.getOutputPin("Uppercase")), lower, upper));
	}

	@Test
	public void substitutionReplacesLiterallyOrByRegularExpression() throws Exception {
		Substitution literal = new Substitution();
		Substitution regex = new Substitution();
		// Only this node treats Pattern as a regex; the literal node looks for the text "b|c"
		// itself.
		regex.getConfiguration().put("Regular expression", true);
		for (Substitution node : List.of(literal, regex)) {
			node.getConfiguration().put("Pattern", "b|c");
			node.getConfiguration().put("Replace", "-");
			feed(node.getInputPin("String"), "ab|c", "abc");
		}
		// Literal: "ab|c" contains "b|c" once, giving "a-", and "abc" has no such text. Regex:
		// every b or c is replaced, giving "a-|-" and "a--".
		assertEquals(List.of(List.of("a-", "abc"), List.of("a-|-", "a--")),
				run(List.of(literal.getOutputPin("String Subst"), regex.getOutputPin("String Subst")), literal, regex));
	}

}
