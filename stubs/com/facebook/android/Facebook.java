// Stand-in for the sign-in and sharing service: sign-in succeeds at once, and a dialog writes its
// action and parameters to the log instead of posting them.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	public void authorize(Activity activity, DialogListener listener) {
		// Empty bundle here; the real service returns an access token.
		listener.onComplete(new Bundle());
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		Log.i("Facebook", "dialog " + action);
		for (String key : parameters.keySet()) {
			Log.i("Facebook", key + ": " + parameters.getString(key));
		}
		listener.onComplete(new Bundle());
	}
}
