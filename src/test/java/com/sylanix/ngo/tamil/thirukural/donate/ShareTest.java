/*
 * Opens FBActivity from the detailed view's menu. Robolectric's ShadowLog collects the messages
 * logged under the "Facebook" tag, and the test reads what the share would post from them. For a
 * known kural, the feed dialog is requested with the kural's Unicode lines and explanation, and
 * the activity finishes. For an id the Unicode asset lacks, nothing is logged and the activity
 * stays open.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylanix.ngo.tamil.thirukural.donate.app.ThirukuralApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 10: sharing the current kural, read from the Unicode asset. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	@Test
	public void shareSignsInPostsTheKuralInUnicodeAndCloses() throws Exception {
		// Chapter 1, position 1 is kural 12, whose Unicode text the next assertions expect.
		KuralDetailedViewActivityD detail = BrowseTest.openKural(1, 1);
		Screens.chooseMenuItem(detail, R.id.appFacebook);
		FBActivity share = Screens.open(detail, FBActivity.class);
		List<String> log = feedLog();
		assertTrue(log.toString(), log.contains("dialog feed"));
		// The caption is the kural's two lines joined by one space; the description is its
		// explanation. Both are in Unicode, not font codes.
		assertTrue(log.contains("caption: துப்பார்க்குத் துப்பாய துப்பாக்கித் துப்பார்க்குத் துப்பாய தூஉம் மழை"));
		assertTrue(log.contains("description: உண்பவர்க்கு உணவை விளைவிப்பதும் தானே உணவாவதும் மழை."));
		assertTrue(share.isFinishing());
	}

	@Test
	public void aKuralThatTheUnicodeAssetLacksPostsNothing() throws Exception {
		KuralDetailedViewActivityD detail = BrowseTest.openKural(0, 0);
		((ThirukuralApplication) detail.getApplication()).getThirukuralVO().getCurrentKural().setKuralID(999);
		Screens.chooseMenuItem(detail, R.id.appFacebook);
		FBActivity share = Screens.open(detail, FBActivity.class);
		assertTrue(feedLog().isEmpty());
		assertFalse(share.isFinishing());
	}

	private static List<String> feedLog() {
		List<String> messages = new ArrayList<String>();
		// Only message texts are kept; other log tags are left out.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Facebook")) {
			messages.add(item.msg);
		}
		return messages;
	}
}
