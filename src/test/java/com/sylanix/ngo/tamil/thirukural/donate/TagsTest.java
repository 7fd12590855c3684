/*
 * Exercises tags at three levels: the manage-tags screen reached from a kural, the all-tags list
 * from the main menu, and ThirukuralDBAdapter called directly. Robolectric gives each test fresh
 * app storage, so each test starts from a table holding only its three default tags. db opens an
 * adapter, addTag drives the add dialog, and names and tagNames turn adapter items or tag rows
 * into comparable lists.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewAnimator;


import com.sylanix.ngo.tamil.thirukural.donate.db.ThirukuralDBAdapter;
import com.sylanix.ngo.tamil.thirukural.donate.view.KuralShortView;
import com.sylanix.ngo.tamil.thirukural.donate.view.KuralTagsView;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.ThirukuralTag;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 6: a kural's tags. Job 7: all tags. And the tag table's rules. */
@RunWith(RobolectricTestRunner.class)
public class TagsTest {

	@Test
	public void tagsAddedAndRemovedShowInTheDetailedViewOnResume() throws Exception {
		KuralShortViewActivity kurals = BrowseTest.openChapter(1);
		shadowOf((ListView) kurals.findViewById(R.id.listViewSV)).performItemClick(0);
		// Chapter 1, position 0 is kural 11. next keeps the controller so the test can drive the
		// detailed view's lifecycle itself.
		ActivityController<KuralDetailedViewActivityD> detail = Screens.next(kurals, KuralDetailedViewActivityD.class, 0);
		Screens.chooseMenuItem(detail.get(), R.id.favorites);
		KuralManageTagsActivity tags = Screens.open(detail.get(), KuralManageTagsActivity.class);
		// Pausing and stopping the detailed view, as the system does when another screen covers
		// it, lets the later restart run its resume path.
		detail.pause().stop();

		addTag(tags, "friendship");
		addTag(tags, "Rain");
		ListView list = tags.findViewById(R.id.tagsList);
		// Names are stored in upper case, and the newest tag is listed first.
		assertEquals("[RAIN, FRIENDSHIP]", names(list));
		list.setItemChecked(0, true);
		// Row 0 is RAIN. removeTags deletes the checked rows from both the list and the database.
		tags.findViewById(R.id.removeTags).performClick();
		assertEquals("[FRIENDSHIP]", names(list));
		// Kural 11 keeps only FRIENDSHIP in the table.
		assertEquals(asList("FRIENDSHIP"), tagNames(db(tags).getTagsByKuralID(11)));
		tags.findViewById(R.id.historyBack).performClick();
		assertTrue(tags.isFinishing());

		// The detailed view reloads its page's tags when it resumes, so the removal shows without
		// reopening the kural.
		detail.restart().start().resume();
		assertEquals(asList("FRIENDSHIP"),
				tagNames(BrowseTest.shown((ViewAnimator) detail.get().findViewById(R.id.viewAnimator)).getTags()));
	}

	@Test
	public void emptyAndDuplicateTagsAreIgnored() throws Exception {
		KuralDetailedViewActivityD detail = BrowseTest.openKural(0, 0);
		Screens.chooseMenuItem(detail, R.id.favorites);
		KuralManageTagsActivity tags = Screens.open(detail, KuralManageTagsActivity.class);
		addTag(tags, "");
		addTag(tags, "god");
		addTag(tags, "God");
		assertEquals("[GOD]", names((ListView) tags.findViewById(R.id.tagsList)));
		// The empty name is dropped. "God" becomes GOD, matches the tag already added, and is
		// dropped too, leaving one row for kural 1.
		assertEquals(1, db(tags).getTagsByKuralID(1).size());
	}

	@Test
	public void allTagsListsEachTagWithItsCountAndOpensItsKurals() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ThirukuralDBAdapter db = db(context);
		db.addTag(new ThirukuralTag(0, "FRIENDSHIP", 12));
		db.addTag(new ThirukuralTag(0, "LOVE", 1081));
		// Rows are written straight to the table before the app starts, so the all-tags screen
		// must read them from storage.
		db.addTag(new ThirukuralTag(0, "FRIENDSHIP", 1));
		db.close();
		KuralMainMenuActivity menu = Screens.startApp();
		menu.findViewById(R.id.favIcon).performClick();
		KuralTagsViewActivity all = Screens.open(menu, KuralTagsViewActivity.class);
		ListView list = all.findViewById(R.id.listViewTV);
		// the table is created with three default tags, each on kural 100
		assertEquals(asList("Friendship", "(1 Kural)"), Screens.drawnText(Screens.row(list, 0, R.id.kuralTagsView)));
		// Rows group by exact name: FRIENDSHIP on kurals 12 and 1 makes one row of 2 at position
		// 3. The default Friendship differs in case and stays a separate row. The count label uses
		// the singular for one kural.
		assertEquals(asList("FRIENDSHIP", "(2 Kurals)"), Screens.drawnText(Screens.row(list, 3, R.id.kuralTagsView)));
		assertEquals(asList("LOVE", "(1 Kural)"), Screens.drawnText(Screens.row(list, 4, R.id.kuralTagsView)));

		shadowOf(list).performItemClick(3);
		ListView kurals = Screens.open(all, KuralShortViewActivity.class).findViewById(R.id.listViewSV);
		assertEquals(2, kurals.getAdapter().getCount());
		assertEquals(1, ((KuralShortView) Screens.row(kurals, 0, R.id.kuralShortView)).getKuralVO().getKuralID());
		// The tag's kurals are listed in book order, 1 then 12, although 12 was tagged first.
		assertEquals(12, ((KuralShortView) Screens.row(kurals, 1, R.id.kuralShortView)).getKuralVO().getKuralID());
	}

	@Test
	public void tagTableAddsFindsAndRemovesRows() {
		ThirukuralDBAdapter db = db(RuntimeEnvironment.getApplication());
		long first = db.addTag(new ThirukuralTag(0, "LOVE", 1081));
		long second = db.addTag(new ThirukuralTag(0, "LOVE", 1082));
		db.addTag(new ThirukuralTag(0, "RAIN", 11));
		// addTag returns the new row's id, and later rows get larger ids.
		assertTrue(second > first);
		// getAllTags returns the defaults, then the added rows in insertion order, with duplicates
		// kept.
		assertEquals(asList("Friendship", "Love", "Leadership", "LOVE", "LOVE", "RAIN"), tagNames(db.getAllTags()));
		List<ThirukuralTag> love = db.getTagsByTagName("LOVE");
		assertEquals(1081, love.get(0).getKuralID());
		assertEquals(1082, love.get(1).getKuralID());
		// Looking up kural 1081 gives back the row whose id the first addTag returned.
		assertEquals(first, db.getTagsByKuralID(1081).get(0).getTagID());
		assertTrue(db.getTagsByKuralID(1).isEmpty());
		assertTrue(db.removeTag(first));
		// removeTag reports true when it deletes a row and false when the id is already gone.
		assertFalse(db.removeTag(first));
		assertEquals(asList("LOVE"), tagNames(db.getTagsByTagName("LOVE")));
		db.close();
	}

	private static ThirukuralDBAdapter db(Context context) {
		// Returns an opened adapter; every query in this class runs after open.
		ThirukuralDBAdapter db = new ThirukuralDBAdapter(context);
		db.open();
		return db;
	}

	/** Types a name into the add-tag dialog and presses OK. */
	private static void addTag(KuralManageTagsActivity tags, String name) {
		tags.findViewById(R.id.addTag).performClick();
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		((EditText) dialog.getView()).setText(name);
		// The add dialog's view is the EditText itself. Pressing OK, then idling, runs the list
		// refresh the click posts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String names(ListView list) {
		List<Object> names = new ArrayList<Object>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getItem yields each tag's name, so the list's toString reads like [RAIN,
			// FRIENDSHIP].
			names.add(list.getAdapter().getItem(i));
		}
		return names.toString();
	}

	private static List<String> tagNames(List<ThirukuralTag> tags) {
		List<String> names = new ArrayList<String>();
		for (ThirukuralTag tag : tags) {
			names.add(tag.getTagName());
		}
		return names;
	}
}
