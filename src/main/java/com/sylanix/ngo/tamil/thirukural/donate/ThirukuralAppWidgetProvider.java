package com.sylanix.ngo.tamil.thirukural.donate;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the widget ids to KuralWidgetUpdateServiceD, which draws a random kural into each widget.
 */
public class ThirukuralAppWidgetProvider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		Intent intent = new Intent(context, KuralWidgetUpdateServiceD.class);
		// The ids go under the plain key "appWidgetIds", so whatever reads this intent must ask
		// for that exact name.
		intent.putExtra("appWidgetIds", appWidgetIds);
		context.startService(intent);
	}
}
