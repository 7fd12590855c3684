/*
 * Checks English search through KuralSearchActivity and Tamil search through the app's own
 * keyboard, KuralTamilSearchActivity. It also checks how the keyboard's keys write font codes into
 * the searchText field. results polls until the search thread sets the list's adapter. ids reads
 * kural ids from the row views that the adapter builds.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.sylanix.ngo.tamil.thirukural.donate.constants.AppConstants;
import com.sylanix.ngo.tamil.thirukural.donate.view.KuralShortView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 8: English search. Job 9: Tamil search through the app's keyboard, and the keyboard's rules. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Test
	public void englishSearchFindsKuralsInAnyCaseAndOpensOne() throws Exception {
		KuralDetailedViewActivityD detail = BrowseTest.openKural(0, 0);
		Screens.chooseMenuItem(detail, R.id.appSearch);
		// The search intent is built by hand, as the system would deliver it. The upper-case query
		// shows that matching ignores case.
		Intent query = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "RAIN");
		KuralSearchActivity search = Robolectric.buildActivity(KuralSearchActivity.class, query).setup().get();
		ListView list = results(search);
		assertEquals("[11, 12]", ids(list).toString());
		// Position 1 of the results [11, 12] is kural 12, and the detailed view must open on it.
		shadowOf(list).performItemClick(1);
		ViewAnimator pages = Screens.open(search, KuralDetailedViewActivityD.class).findViewById(R.id.viewAnimator);
		assertEquals(12, BrowseTest.shown(pages).getKuralVO().getKuralID());
	}

	@Test
	public void tamilKeyboardTypesAWordAndFindsItsKurals() throws Exception {
		KuralMainMenuActivity menu = Screens.startApp();
		menu.findViewById(R.id.searchIcon).performClick();
		KuralTamilSearchActivity keyboard = Screens.open(menu, KuralTamilSearchActivity.class);
		// Three keys are enough to type the word, since each consonant key joins the vowel key
		// after it.
		press(keyboard, R.id.keyMa, R.id.keyZhla, R.id.keyI);
		// மழை
		assertEquals("\u00c1\u00a8\u00c6", text(keyboard));
		press(keyboard, R.id.keyHelp);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Tamil Keyboard Help", shadowOf(help).getTitle());
		// The help dialog shows a single image, not text or a list.
		assertTrue(shadowOf(help).getView() instanceof ImageView);
		help.dismiss();

		press(keyboard, R.id.doSearch);
		KuralSearchActivity search = Screens.open(keyboard, KuralSearchActivity.class);
		// The keyboard starts the search with its own action, SEARCH_TAMIL_TEXT rather than
		// ACTION_SEARCH, and still finds the same kurals as the English query for rain.
		assertEquals(AppConstants.SEARCH_TAMIL_TEXT, search.getIntent().getAction());
		assertEquals("[11, 12]", ids(results(search)).toString());

		KuralDetailedViewActivityD detail = BrowseTest.openKural(0, 0);
		Screens.chooseMenuItem(detail, R.id.appTamilSearch);
		// The detailed view's menu opens the same keyboard screen.
		assertNotNull(Screens.open(detail, KuralTamilSearchActivity.class).findViewById(R.id.doSearch));
	}

	@Test
	public void vowelKeysJoinTheConsonantBeforeThem() throws Exception {
		KuralTamilSearchActivity keyboard = Robolectric.buildActivity(KuralTamilSearchActivity.class).setup().get();
		press(keyboard, R.id.keyAA);
		assertEquals("\u00ac", text(keyboard)); // ஆ alone
		press(keyboard, R.id.keyKa, R.id.keyAA);
		assertEquals("\u00ac\u00b8\u00a1", text(keyboard)); // ஆகா
		press(keyboard, R.id.keyKa, R.id.keyU, R.id.keyKa, R.id.keyAe, R.id.keyKa, R.id.keyO);
		// Syllables take different numbers of codes, so the later assertions compare whole strings
		// or use an offset.
		assertEquals("\u00ac\u00b8\u00a1\u00cc\u00a6\u00b8\u00a6\u00b8\u00a1", text(keyboard)); // ஆகாகுகெகொ
		press(keyboard, R.id.keySpace, R.id.keyE);
		// substring(9) skips the nine codes typed so far. After a space, the vowel key writes the
		// vowel on its own.
		assertEquals(" \u00fe", text(keyboard).substring(9)); // a vowel after a space stands alone: இ
	}

	@Test
	public void dotKeyMakesTheDottedConsonantAndDeleteTakesOneCode() throws Exception {
		KuralTamilSearchActivity keyboard = Robolectric.buildActivity(KuralTamilSearchActivity.class).setup().get();
		// Dot and delete on an empty field leave it empty and throw nothing.
		press(keyboard, R.id.keyDot, R.id.keyDel);
		assertEquals("", text(keyboard));
		press(keyboard, R.id.keyKa, R.id.keyRaa, R.id.keyDot, R.id.keyRaa, R.id.keyDot);
		assertEquals("\u00b8\u00fc\u00fc", text(keyboard)); // கற்ற் : the second dot finds no consonant
		press(keyboard, R.id.keyA, R.id.keyDot);
		// A dot after a vowel adds nothing: the text grows only by the vowel's one code.
		assertEquals("\u00b8\u00fc\u00fc\u00ab", text(keyboard));
		press(keyboard, R.id.keyDel, R.id.keyDel);
		// Each delete removes exactly one code, so two presses drop the vowel and the last dotted
		// consonant.
		assertEquals("\u00b8\u00fc", text(keyboard));
	}

	private static void press(KuralTamilSearchActivity keyboard, int... keys) {
		for (int key : keys) {
			keyboard.findViewById(key).performClick();
		}
	}

	private static String text(KuralTamilSearchActivity keyboard) {
		return ((EditText) keyboard.findViewById(R.id.searchText)).getText().toString();
	}

	/** Waits for the search thread to fill the list. */
	static ListView results(KuralSearchActivity search) throws InterruptedException {
		ListView list = search.findViewById(R.id.listViewSeV);
		// Polls up to 500 times at 10 ms, about 5 seconds. Each idle runs the adapter update that
		// the search thread posts to the main looper.
		for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(list.getAdapter());
		return list;
	}

	static List<Integer> ids(ListView list) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Ids come from the rows the adapter builds, so this checks what a user would see, not
			// only the backing data.
			ids.add(((KuralShortView) Screens.row(list, i, R.id.kuralShortView)).getKuralVO().getKuralID());
		}
		return ids;
	}
}
