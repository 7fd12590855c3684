/*
 * Plain JUnit tests over the sample data parsed from src/main/assets/thirukural.xml, a path
 * relative to the working directory. They cover moving through the book with wrap-around,
 * fallbacks for unknown ids, Tamil and English search, and turning tags into kurals. The last test
 * feeds hand-written XML with entities to both handlers, so text that SAX delivers in several
 * pieces must come back whole.
 */
package com.sylanix.ngo.tamil.thirukural.xml.donate.data;

import static org.junit.Assert.assertEquals;

import com.sylanix.ngo.tamil.thirukural.xml.donate.utils.ThirukuralXMLLayoutHandler;
import com.sylanix.ngo.tamil.thirukural.xml.donate.utils.ThirukuralXMLSearchHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.xml.sax.helpers.DefaultHandler;

/** The rules that reading, searching and tags rest on, over the shipped sample data. */
public class ThirukuralVOTest {

	/**
	 * Rebuilt before each test, so the current position set in one test never reaches another.
	 */
	private ThirukuralVO thirukural;

	@Before
	public void parseTheSampleData() throws Exception {
		ThirukuralXMLLayoutHandler handler = new ThirukuralXMLLayoutHandler();
		SAXParserFactory.newInstance().newSAXParser().parse(new File("src/main/assets/thirukural.xml"), handler);
		thirukural = handler.getThirukuralVO();
	}

	@Test
	public void nextAndPreviousCrossChapterPageAndPartEndsAndWrapRound() {
		// The sample's kural ids in book order. For example, at i = 0, next is 2 and prev wraps to
		// 1082.
		int[] book = {1, 2, 11, 12, 41, 42, 99, 100, 381, 382, 1081, 1082};
		for (int i = 0; i < book.length; i++) {
			int next = book[(i + 1) % book.length], prev = book[(i + book.length - 1) % book.length];
			thirukural.setIndices(book[i]);
			assertEquals(next, thirukural.getNextKural().getKuralID());
			assertEquals(prev, thirukural.getPrevKural().getKuralID());
			// get calls only peek: after both, the current kural is unchanged.
			assertEquals(book[i], thirukural.getCurrentKural().getKuralID());
			assertEquals(next, thirukural.moveNextKural().getKuralID());
			assertEquals(book[i], thirukural.movePrevKural().getKuralID());
			// move calls change the current kural: next then back returns to the start, and one
			// more back reaches the previous kural.
			assertEquals(prev, thirukural.movePrevKural().getKuralID());
		}
		thirukural.setIndices(41);
		// இல்வாழ்க்கை: the kural carries its chapter's name
		assertEquals("\u00fe\u00f8\u00c5\u00a1\u00fa\u00ec\u00a8\u00b8", thirukural.getCurrentKural().getSubPageName());
	}

	@Test
	public void unknownIdsStartFromTheFirstKuralOrGiveTheLastOne() {
		thirukural.setIndices(12);
		thirukural.setIndices(500);
		// An unknown id resets the current kural to 1 instead of keeping 12.
		assertEquals(1, thirukural.getCurrentKural().getKuralID());
		// getKural gives the last kural for an unknown id, not null; a known id returns its own
		// kural.
		assertEquals(1082, thirukural.getKural(500).getKuralID());
		assertEquals(381, thirukural.getKural(381).getKuralID());
	}

	@Test
	public void searchMatchesTamilLinesAndExplanationAndEnglishInAnyCase() {
		// மழை is in kural 12's second line and in both kurals' explanations
		assertEquals("[11, 12]", ids(thirukural.searchThirukural("\u00c1\u00a8\u00c6", true)));
		// அகர, in kural 1's first line
		assertEquals("[1]", ids(thirukural.searchThirukural("\u00ab\u00b8\u00c3", true)));
		assertEquals("[11, 12]", ids(thirukural.searchThirukural("rAiN", false)));
		assertEquals("[1]", ids(thirukural.searchThirukural("ALPHABET", false)));
		// A Tamil search does not look at the English fields.
		assertEquals("[]", ids(thirukural.searchThirukural("rain", true)));
	}

	@Test
	public void tagsGiveTheirKuralsInBookOrderOnceEach() {
		List<ThirukuralTag> tags = new ArrayList<ThirukuralTag>(Arrays.asList(
				new ThirukuralTag(1, "LOVE", 1082), new ThirukuralTag(2, "GOD", 1), new ThirukuralTag(3, "GOD", 1)));
		assertEquals("[1, 1082]", ids(thirukural.getKurals(tags)));
		// The list passed in is changed: one entry is left of the three.
		assertEquals(1, tags.size());
	}

	@Test
	public void textThatTheParserHandsOverInPiecesIsKeptWhole() throws Exception {
		// the parser hands text over in pieces, for example on each side of an &amp;
		String xml = "<thirukural><paul name='p'><page name='g'><subpage name='s' desc='d'><kural id='7'>"
				+ "<line1>a &amp; b</line1><line2>c &amp; d</line2><desc>e &amp; f</desc>"
				+ "<line_en>Wealth &amp; virtue</line_en><desc_en>g &amp; h</desc_en></kural></subpage></page></paul></thirukural>";
		ThirukuralXMLLayoutHandler layout = new ThirukuralXMLLayoutHandler();
		parse(xml, layout);
		// Each field must join all of its pieces, so the characters after the entity are not lost.
		assertEquals("a & b|c & d|e & f|Wealth & virtue|g & h", text(layout.getThirukuralVO().getKural(7)));
		// The query matches "Wealth & virtue" ignoring case, so the search handler also matches
		// across the pieces.
		ThirukuralXMLSearchHandler byWord = new ThirukuralXMLSearchHandler("H & V");
		parse(xml, byWord);
		assertEquals("[7]", ids(byWord.getKurals()));
		// The id constructor makes the handler collect the one kural with that id.
		ThirukuralXMLSearchHandler byId = new ThirukuralXMLSearchHandler(7);
		parse(xml, byId);
		assertEquals("a & b|c & d|e & f|Wealth & virtue|g & h", text(byId.getKural()));
	}

	private static void parse(String xml, DefaultHandler handler) throws Exception {
		// The string is parsed from its UTF-8 bytes.
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
	}

	private static String text(KuralVO kural) {
		return String.join("|", kural.getKuralLine1(), kural.getKuralLine2(), kural.getKuralDesc(), kural.getKuralLineEn(),
				kural.getKuralDescEn());
	}

	private static String ids(List<KuralVO> kurals) {
		List<Integer> ids = new ArrayList<Integer>();
		for (KuralVO kural : kurals) {
			ids.add(kural.getKuralID());
		}
		return ids.toString();
	}
}
