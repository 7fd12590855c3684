/*
 * Lists the subpages that the application currently holds as selected, under a banner ad. Tapping
 * a row records that subpage in the application, copies its kurals there as the active list, and
 * opens the short kural view that reads them.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.sylanix.ngo.tamil.thirukural.donate.app.ThirukuralApplication;
import com.sylanix.ngo.tamil.thirukural.donate.view.KuralAthigaramViewAdapter;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.SubpageVO;

public class KuralAthigaramViewActivity extends Activity implements AdapterView.OnItemClickListener{

	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.kural_athigaram_view_layout);
		
		// Create the adView
		adView = new AdView(this, AdSize.BANNER, this.getResources().getString(R.string.adMobPubID));
		LinearLayout layout = (LinearLayout)findViewById(R.id.adMobBannerAV);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
		
		ListView lView = (ListView)findViewById(R.id.listViewAV);
		lView.setTextFilterEnabled(false);
		lView.setOnItemClickListener(this);
		
		ThirukuralApplication thirukuralApp = (ThirukuralApplication)getApplication();
		// The font is loaded from an asset and handed to the adapter for drawing the row text.
		Typeface tf = Typeface.createFromAsset(getAssets(), this.getResources().getString(R.string.fontFaceURL));
		lView.setAdapter(new KuralAthigaramViewAdapter(this, thirukuralApp.getSelectedSubpages(), tf));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ThirukuralApplication thirukuralApp = (ThirukuralApplication)getApplication();
		// The row id, not the position, is stored and then used as an index into
		// getSelectedSubpages(), so the adapter's ids must equal list positions.
		thirukuralApp.setSelectedSubpageID((int)id);
		SubpageVO subpage = thirukuralApp.getSelectedSubpages().get(thirukuralApp.getSelectedSubpageID());
		// The chosen subpage's kurals must be in the application before KuralShortViewActivity
		// starts, because that screen reads from there.
		thirukuralApp.setKurals(subpage.getKurals());
		Intent intent = new Intent(this, KuralShortViewActivity.class);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
	    // The ad view is destroyed before the activity tears down.
	    adView.destroy();
	    super.onDestroy();
	}
}
