/*
 * Checks CBookScriptProcessor's line breaking and padding with a real Paint, since NATIVE graphics
 * mode measures text for real. Lines must fit the width, and joining them back must give the
 * original text. Padding spreads spare width as whole spaces, either between words or before a
 * lone word.
 */
package com.sylanix.ngo.tamil.thirukural.donate.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Line breaking of the detailed view's text, with text measured for real. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CBookScriptProcessorTest {

	private final Paint paint = new Paint();

	@Test
	public void linesFitTheWidthBreakingNearASpaceOrHyphenating() {
		paint.setTextSize(20);
		String text = "Because the world lives on the water that falls from the sky, it deserves to be known as nectar.";
		// At text size 20, a width of 200 forces this sentence onto more than two lines.
		List<String> lines = CBookScriptProcessor.generateLinesFromParaScript(text, 200, paint);
		assertTrue(lines.toString(), lines.size() > 2);
		for (String line : lines) {
			assertTrue(line, paint.measureText(line) <= 200);
		}
		// A hyphenated break ends one line with "-" and starts the next with "-". A break may keep
		// its space at the line's end or drop it. The three replaces undo each case to rebuild the
		// text.
		assertEquals(text, String.join("|", lines).replace("-|-", "").replace(" |", " ").replace("|", " "));
		assertEquals(1, CBookScriptProcessor.generateLinesFromParaScript("Rain keeps us.", 200, paint).size());
		// A word wider than the line is kept whole on its own line rather than split character by
		// character.
		assertEquals("[abcd]", CBookScriptProcessor.generateLinesFromParaScript("abcd", 1, paint).toString());
	}

	@Test
	public void aShortLineIsPaddedBetweenItsWordsOrBeforeItsOnlyWord() {
		paint.setTextSize(20);
		float space = paint.measureText(" ");
		String twoWords = CBookScriptProcessor.alignCharactersInALine("Rain keeps", paint.measureText("Rain keeps") + 2.5f * space, paint, space);
		// The slack is 2.5 space widths, and it becomes three extra spaces between the two words,
		// so the single gap grows to four.
		assertEquals("Rain    keeps", twoWords);
		String oneWord = CBookScriptProcessor.alignCharactersInALine("Rain", paint.measureText("Rain") + 2.5f * space, paint, space);
		// A lone word gets the same three spaces, in front of it.
		assertEquals("   Rain", oneWord);
	}
}
