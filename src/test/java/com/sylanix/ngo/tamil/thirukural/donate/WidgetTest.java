/*
 * Follows one widget update from start to finish. A shadow AppWidgetManager creates a widget on
 * the kural layout. The update broadcast reaches ThirukuralAppWidgetProvider, which starts
 * KuralWidgetUpdateServiceD. The test builds that service from the started intent and inspects the
 * bitmap it puts into kuralImageView. NATIVE graphics mode makes the text draw into real pixels. A
 * second test covers starts that carry no ids.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sylanix.ngo.tamil.thirukural.donate.app.ThirukuralApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

/** Job 11: the home-screen widget shows a random kural. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetTest {

	@Test
	public void widgetUpdateDrawsAKuralIntoTheWidgetImage() {
		Application app = RuntimeEnvironment.getApplication();
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		int widget = shadowOf(manager).createWidget(ThirukuralAppWidgetProvider.class, R.layout.kural_widget_layout);
		// Clearing earlier starts makes getNextStartedService return the start caused by this
		// broadcast.
		shadowOf(app).clearStartedServices();
		// The broadcast is addressed to the app's own package. EXTRA_APPWIDGET_IDS is the extra
		// that AppWidgetProvider reads to call onUpdate with these ids.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName())
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widget}));
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(KuralWidgetUpdateServiceD.class.getName(), start.getComponent().getClassName());
		// startCommand(0, 1) delivers the provider's intent with no flags and start id 1.
		ServiceController<KuralWidgetUpdateServiceD> service =
				Robolectric.buildService(KuralWidgetUpdateServiceD.class, start).create().startCommand(0, 1);

		ImageView image = shadowOf(manager).getViewFor(widget).findViewById(R.id.kuralImageView);
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(294, bitmap.getWidth());
		// The widget image is 294 by 50 pixels, 14,700 pixels in all.
		assertEquals(50, bitmap.getHeight());
		int inked = 0;
		for (int x = 0; x < 294; x++) {
			for (int y = 0; y < 50; y++) {
				inked += bitmap.getPixel(x, y) != 0 ? 1 : 0;
			}
		}
		// Any pixel other than 0, fully transparent black, counts as ink. More than 100 inked
		// pixels shows that text was drawn, not just an empty bitmap.
		assertTrue("the kural's text draws into the image", inked > 100);
		// After drawing, the service stops itself.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void aStartWithNoWidgetIdsStopsTheService() {
		((ThirukuralApplication) RuntimeEnvironment.getApplication()).getThirukuralVO();
		ServiceController<KuralWidgetUpdateServiceD> service = Robolectric.buildService(KuralWidgetUpdateServiceD.class).create();
		service.get().onStartCommand(null, 0, 1); // how the system restarts the service
		service.startCommand(0, 2); // an intent with no ids
		// Both starts without ids must end with the service stopping itself.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}
}
