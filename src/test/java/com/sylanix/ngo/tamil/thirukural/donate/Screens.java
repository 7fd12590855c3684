package com.sylanix.ngo.tamil.thirukural.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Moves through the app's screens the way its own code starts them. */
final class Screens {

	/** Starts the launcher activity and waits for its thread to open the main menu. */
	static KuralMainMenuActivity startApp() throws InterruptedException {
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		return (KuralMainMenuActivity) next(splash, KuralMainMenuActivity.class, 10000).get();
	}

	/** Builds the activity that {@code from} started last, after waiting for it up to waitMillis. */
	static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type, long waitMillis)
			throws InterruptedException {
		Intent intent = null;
		// Polls every 20 ms and idles the main looper each time so that queued work runs. Even
		// with waitMillis 0 it checks at least once.
		for (long end = System.currentTimeMillis() + waitMillis; intent == null; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			intent = shadowOf(from).getNextStartedActivity();
			// A timeout only ends the loop. The assert below reports the failure.
			if (System.currentTimeMillis() > end) break;
		}
		assertNotNull("nothing started from " + from, intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		// Lets work queued during create, start and resume run before the caller looks at the
		// screen.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
		return next(from, type, 0).get();
	}

	/** Chooses an item of the activity's options menu, as a user does from the action bar. */
	static void chooseMenuItem(Activity activity, int id) {
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts that a view draws, in order. */
	static List<String> drawnText(View view) {
		// The 320 by 200 bitmap only gives draw() a target. The text is read back from the
		// canvas's recorded history, not from pixels.
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
			texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
		}
		return texts;
	}

	/** The row view that the list's own adapter makes for a position. */
	static <V extends View> V row(ListView list, int position, int viewId) {
		// A null convertView makes the adapter build a fresh row. The caller's V must match the
		// view found, or the cast fails.
		return (V) list.getAdapter().getView(position, null, list).findViewById(viewId);
	}
}
