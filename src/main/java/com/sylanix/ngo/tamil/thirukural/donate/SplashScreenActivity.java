/*
 * Shows a splash layout while a background thread runs the application's build step, then closes
 * the splash and opens the main menu, so the menu starts only after building returns.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sylanix.ngo.tamil.thirukural.donate.app.ThirukuralApplication;

public class SplashScreenActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kural_splash_screen);

		final ThirukuralApplication application = (ThirukuralApplication) getApplication();
		// Captured because inside the anonymous thread, this refers to the thread.
		final SplashScreenActivity activity = this;
		
		Thread splashThread = new Thread (){
			public void run() {
				// This lock is the thread object itself, not the activity.
				synchronized (this) {
					application.buildApplication();
				}
				finish(); //Finishes the Splash Screen Activity
				Intent kuralIntent = new Intent(activity, KuralMainMenuActivity.class);
				startActivity(kuralIntent);
			}
		};
		splashThread.start();
	}
}
