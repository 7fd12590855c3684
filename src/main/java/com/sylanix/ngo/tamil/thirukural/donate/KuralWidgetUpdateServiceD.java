package com.sylanix.ngo.tamil.thirukural.donate;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.sylanix.ngo.tamil.thirukural.donate.app.ThirukuralApplication;
import com.sylanix.ngo.tamil.thirukural.donate.view.KuralTextView;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.KuralVO;

/**
 * Updates the widgets with a randomly chosen kural.
 */
public class KuralWidgetUpdateServiceD extends Service {

	/**
	 * Widget ids come from the "appWidgetIds" extra; with no intent (a restart by the system) or no
	 * extra there is no widget to update, and the service stops.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		final int[] appWidgetIDs = intent == null ? null : intent.getIntArrayExtra("appWidgetIds");
		if (appWidgetIDs == null) {
			this.stopSelf();
			return;
		}
		final ThirukuralApplication application = (ThirukuralApplication) getApplication();
		// Data is built on a background thread when absent; widgets are built only after that
		// completes.
		if (application.getThirukuralVO() == null) {
			Thread buildThread = new Thread() {
				@Override
				public void run() {
					// Locks only this thread object, so it does not stop a second concurrent build
					// from another start.
					synchronized (this) {
						application.buildApplication();
					}
					constructAppWidgets(appWidgetIDs);
				}
			};
			buildThread.start();
		} else {
			constructAppWidgets(appWidgetIDs);
		}
		super.onStart(intent, startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void constructAppWidgets(int[] widgetIDs) {
		AppWidgetManager manager = AppWidgetManager
				.getInstance(getApplicationContext());
		ThirukuralApplication application = (ThirukuralApplication) getApplication();
		for (int i = 0; i < widgetIDs.length; i++) {
			RemoteViews views = new RemoteViews(getApplicationContext()
					.getPackageName(), R.layout.kural_widget_layout);
			// Render the kural text into a bitmap for the widget image
			KuralTextView kuralTextView = new KuralTextView(
					getApplicationContext());
			// Each widget id gets its own random kural.
			KuralVO kuralVO = application.getThirukuralVO().getRandomKural();
			kuralTextView.setKuralVO(kuralVO);
			// Fixed 294x50 pixel size; measure is passed these raw values, not MeasureSpec-encoded
			// ones.
			kuralTextView.measure(294, 50);
			kuralTextView.layout(0, 0, 294, 50);
			// The drawing cache supplies the bitmap that RemoteViews can carry to the widget host.
			kuralTextView.setDrawingCacheEnabled(true);
			Bitmap bmpKuralText = kuralTextView.getDrawingCache();

			views.setImageViewBitmap(R.id.kuralImageView, bmpKuralText);
			manager.updateAppWidget(widgetIDs[i], views);
		}
		// The service stops once all ids are updated, including when it is called from the
		// background thread.
		this.stopSelf();
	}

}
