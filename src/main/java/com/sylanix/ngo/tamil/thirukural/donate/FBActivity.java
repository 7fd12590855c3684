/*
 * Shares the kural that the application marks as current to a Facebook feed. On creation it reads
 * that kural's ID and starts Facebook authorization. When authorization succeeds, it scans the
 * bundled kural XML asset with a SAX search handler to find that kural. It then opens a feed
 * dialog whose caption is the kural's two lines and whose description is its explanation. The
 * activity is the feed dialog's listener, so any result of that dialog ends the activity. A failed
 * or cancelled authorization ends it too.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.sylanix.ngo.tamil.thirukural.donate.app.ThirukuralApplication;
import com.sylanix.ngo.tamil.thirukural.donate.constants.AppConstants;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.KuralVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.utils.ThirukuralXMLSearchHandler;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class FBActivity extends Activity implements Facebook.DialogListener{

	/**
	 * Session object used first by the authorization in onCreate and then by the feed dialog
	 * opened from its completion callback.
	 */
	Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	/**
	 * Set in onCreate and used as the dialog context inside the anonymous listener, where "this"
	 * would mean the listener.
	 */
	Context mContext;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// The ID is read once, before authorizing, and captured by the listener below, so the
		// lookup uses the kural that was current when this screen opened.
		int kuralID = ((ThirukuralApplication)getApplication()).getThirukuralVO().getCurrentKural().getKuralID();
		facebook.authorize(this, new Facebook.DialogListener() {
			
			@Override
			public void onFacebookError(FacebookError e) {
				finish();
			}
			
			@Override
			public void onError(DialogError e) {
				finish();
			}
			
			@Override
			public void onComplete(Bundle values) {
				
					KuralVO kural = null;
					// Any failure in creating the parser, opening the asset or parsing is logged
					// here and leaves kural null, so no feed dialog is opened.
					try {

						// Look up the current kural in the bundled XML asset
						SAXParserFactory spf = SAXParserFactory.newInstance();
						SAXParser sp = spf.newSAXParser();

						ThirukuralXMLSearchHandler searchHandler = new ThirukuralXMLSearchHandler(kuralID);

						InputStream thirukuralUniFile = getAssets().open(getResources().getString(R.string.thirukuralUniURL));
						sp.parse(thirukuralUniFile, searchHandler);

						// The search handler's result is read only after parse() has walked the
						// whole stream.
						kural = searchHandler.getKural();

					} catch (Exception e) {
						Log.e(AppConstants.APPLOGID, "File Reader Exception", e);
					} 
					if(kural != null){
					Bundle params_feed = new Bundle(); 
					params_feed.putString("link",  getResources().getString(R.string.communityURL)); 
					params_feed.putString("name", "Thirukural HD"); 
					// The two kural lines are joined with a single space to form the caption.
					params_feed.putString("caption", kural.getKuralLine1()+" "+kural.getKuralLine2()); 
					params_feed.putString("description", kural.getKuralDesc());
					params_feed.putString("message","");
					// Passing FBActivity.this as the listener routes the feed dialog's outcome to
					// the outer callbacks below, not to this authorization listener.
					facebook.dialog(mContext, "feed", params_feed, FBActivity.this); 
					}
				}
			
			@Override
			public void onCancel() {
				finish();
			}
		});
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Facebook object so an authorization that went through another
        // activity can reach the listener given to authorize().
        facebook.authorizeCallback(requestCode, resultCode, data);
    }

	/**
	 * Outer listener for the feed dialog: completion, cancel and errors all finish the activity.
	 */
	@Override
	public void onComplete(Bundle values) {
		finish();
	}

	@Override
	public void onFacebookError(FacebookError e) {
		finish();
	}

	@Override
	public void onError(DialogError e) {
		finish();
	}

	@Override
	public void onCancel() {
		finish();
	}
}
