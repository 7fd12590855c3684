/*
 * Drives the browse screens with Robolectric, starting from the splash each time. Screens waits
 * for each activity that the app starts and reads back the strings that a list row draws on a
 * canvas. The tests cover four paths: part buttons listing chapters, a chapter listing its kurals,
 * taps on either half of the detailed view stepping kural by kural, and the colour and size
 * dialogs. openChapter and openKural chain the menu, chapter and kural screens, so SearchTest,
 * ShareTest and TagsTest can start from a known kural of Aram.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.sylanix.ngo.tamil.thirukural.donate.app.ThirukuralApplication;
import com.sylanix.ngo.tamil.thirukural.donate.view.KuralAthigaramView;
import com.sylanix.ngo.tamil.thirukural.donate.view.KuralDetailedView;
import com.sylanix.ngo.tamil.thirukural.donate.view.KuralShortView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 2 to 5: a part's chapters, a chapter's kurals, reading kural by kural, reading options. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Test
	public void eachPartButtonListsItsChapters() throws Exception {
		KuralMainMenuActivity menu = Screens.startApp();
		// Buttons and expected labels pair by index; index 1 of drawnText is the range label,
		// drawn after the chapter name at index 0.
		int[] buttons = {R.id.aramPaul, R.id.porulPaul, R.id.inbamamPaul};
		String[] firstRows = {"(1-2)", "(381-382)", "(1081-1082)"};
		for (int i = 0; i < 3; i++) {
			menu.findViewById(buttons[i]).performClick();
			ListView list = Screens.open(menu, KuralAthigaramViewActivity.class).findViewById(R.id.listViewAV);
			assertEquals(firstRows[i], Screens.drawnText(Screens.row(list, 0, R.id.kuralAthigaramView)).get(1));
		}
		menu.findViewById(R.id.aramPaul).performClick();
		ListView list = Screens.open(menu, KuralAthigaramViewActivity.class).findViewById(R.id.listViewAV);
		// Aram's chapter list holds four rows in the loaded data; rows 0 to 2 are checked below.
		assertEquals(4, list.getAdapter().getCount());
		// கடவுள் வாழ்த்து in the font's letter codes
		assertEquals(asList("\u00b8\u00bc\u00d7\u00fb \u00c5\u00a1\u00fa\u00f2\u00d0", "(1-2)", "In praise of God"),
				Screens.drawnText(Screens.row(list, 0, R.id.kuralAthigaramView)));
		// subList(1, 3) skips the font-coded name and keeps the range label and the English
		// description.
		assertEquals(asList("(11-12)", "The excellence of rain"),
				Screens.drawnText(Screens.row(list, 1, R.id.kuralAthigaramView)).subList(1, 3));
		assertEquals("(41-42)", Screens.drawnText(Screens.row(list, 2, R.id.kuralAthigaramView)).get(1));
	}

	@Test
	public void chapterOpensItsKurals() throws Exception {
		// the third chapter of Aram is the first of its second page
		ListView kurals = openChapter(2).findViewById(R.id.listViewSV);
		// The chapter at position 2 holds two kurals, 41 and 42, so row 1 is kural 42.
		assertEquals(2, kurals.getAdapter().getCount());
		KuralShortView row = Screens.row(kurals, 1, R.id.kuralShortView);
		assertEquals(42, row.getKuralVO().getKuralID());
		// A short row draws line one, line two, then the id in brackets.
		assertEquals(asList(row.getKuralVO().getKuralLine1(), row.getKuralVO().getKuralLine2(), "(42)"),
				Screens.drawnText(row));
	}

	@Test
	public void tapsOnTheHalvesTurnKuralsAcrossChaptersAndRoundTheBook() throws Exception {
		// Chapter 0, position 1 is kural 2, so the pages open on "Kural: 2".
		KuralDetailedViewActivityD detail = openKural(0, 1);
		ViewAnimator pages = detail.findViewById(R.id.viewAnimator);
		assertEquals("Kural: 2", shown(pages).getKuralIDDesc());
		// Taps land 10 pixels in from each edge. A tap on the right half turns forward and a tap
		// on the left half turns back.
		int right = pages.getWidth() - 10, left = 10;
		// Forward from 2 crosses into the next chapter, whose first kural is 11.
		tap(pages, right);
		assertEquals(11, shown(pages).getKuralVO().getKuralID());
		tap(pages, left);
		tap(pages, left);
		// Two turns back go 11, then 2, then 1.
		assertEquals(1, shown(pages).getKuralVO().getKuralID());
		// Back from the first kural wraps to the last one, 1082.
		tap(pages, left);
		assertEquals("Kural: 1082", shown(pages).getKuralIDDesc());
		tap(pages, right);
		tap(pages, right);
		// Forward twice from 1082 wraps to 1, then moves on to 2.
		assertEquals(2, shown(pages).getKuralVO().getKuralID());
	}

	@Test
	public void readingOptionsSetColourAndSize() throws Exception {
		KuralDetailedViewActivityD detail = openKural(0, 0);
		KuralDetailedView shown = shown((ViewAnimator) detail.findViewById(R.id.viewAnimator));
		assertEquals(Color.WHITE, shown.getFontColor());
		Screens.chooseMenuItem(detail, R.id.appCtxtMenuColor);
		// Item 0 of the colour dialog is black. The same view object is read again, so the change
		// applies to the view already on screen.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(Color.BLACK, shown.getFontColor());
		Screens.chooseMenuItem(detail, R.id.appCtxtMenuSize);
		// Item 2 of the size dialog maps to fontSizePP. The size must reach the shown page, the
		// right-hand page kuralViewRight, and the application, which holds it for later screens.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		float large = detail.getResources().getDimension(R.dimen.fontSizePP);
		assertEquals(large, shown.getFontSize(), 0f);
		assertEquals(large, ((KuralDetailedView) detail.findViewById(R.id.kuralViewRight)).getFontSize(), 0f);
		assertEquals(large, ((ThirukuralApplication) detail.getApplication()).getFontSize(), 0f);
	}

	/** Opens the chapter at this position of Aram's list. */
	static KuralShortViewActivity openChapter(int chapter) throws Exception {
		KuralMainMenuActivity menu = Screens.startApp();
		menu.findViewById(R.id.aramPaul).performClick();
		KuralAthigaramViewActivity chapters = Screens.open(menu, KuralAthigaramViewActivity.class);
		// The shadow's item click runs the activity's own listener, which starts
		// KuralShortViewActivity; open then picks it up without waiting.
		shadowOf((ListView) chapters.findViewById(R.id.listViewAV)).performItemClick(chapter);
		return Screens.open(chapters, KuralShortViewActivity.class);
	}

	/** Opens a kural of Aram by its chapter's and its own position. */
	static KuralDetailedViewActivityD openKural(int chapter, int kural) throws Exception {
		KuralShortViewActivity kurals = openChapter(chapter);
		shadowOf((ListView) kurals.findViewById(R.id.listViewSV)).performItemClick(kural);
		return Screens.open(kurals, KuralDetailedViewActivityD.class);
	}

	static KuralDetailedView shown(ViewAnimator pages) {
		// The ViewAnimator's current child is the page on screen; each page is a
		// KuralDetailedView.
		return (KuralDetailedView) pages.getCurrentView();
	}

	private static void tap(ViewAnimator pages, float x) {
		// A lone ACTION_UP at y = 100 is enough to turn a page in these tests. Idling the main
		// looper runs the work the tap posts before the next assertion reads the page.
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 100, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
