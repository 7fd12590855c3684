/*
 * Starts the app through the splash and checks that the main menu lays out five labelled buttons.
 * It also saves a screenshot of the whole window. NATIVE graphics mode gives real layout and
 * drawing, so heights are nonzero and the PNG shows the actual pixels. A second test builds the
 * tags screen to check the ad banner's container and its lifecycle.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Job 1: the launcher's splash builds the data and opens the main menu. Job 12: the ad banner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void splashOpensTheMainMenu() throws Exception {
		Activity menu = Screens.startApp();
		StringBuilder shown = new StringBuilder();
		for (int id : new int[] {R.id.aramPaul, R.id.porulPaul, R.id.inbamamPaul, R.id.favIcon, R.id.searchIcon}) {
			Button button = menu.findViewById(id);
			// A zero height would mean the button was never laid out.
			assertTrue(button.getHeight() > 0);
			shown.append(button.getText()).append(" | ");
		}
		System.out.println("Main menu shows: " + shown);
		assertEquals("Aram | Porul | Inbam | Tags | Tamil Search | ", shown.toString());

		View root = menu.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The relative path resolves under the working directory. FileOutputStream throws if the
		// target directory doesn't exist.
		File png = new File("target/main-menu.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The path is printed so the screenshot can be found after a run.
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	@Test
	public void aScreenHoldsTheAdBannerThatTakesNoRoom() throws Exception {
		ActivityController<KuralTagsViewActivity> tags = Robolectric.buildActivity(KuralTagsViewActivity.class).setup();
		LinearLayout banner = tags.get().findViewById(R.id.adMobBannerTV);
		// The AdView is the banner layout's first child. Under test, neither the ad nor its
		// container takes any height, so the screen's content keeps all its room.
		AdView ad = (AdView) banner.getChildAt(0);
		assertEquals(0, ad.getHeight());
		assertEquals(0, banner.getHeight());
		// destroy runs the activity's onDestroy with the ad view still in place, and the activity
		// must end destroyed.
		tags.destroy();
		assertTrue(tags.get().isDestroyed());
	}
}
