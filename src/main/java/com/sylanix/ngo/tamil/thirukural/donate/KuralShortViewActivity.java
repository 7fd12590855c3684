/*
 * Lists the kurals currently held in the application's shared list, which an earlier screen fills,
 * as the tags screen does before starting this one, and opens the detailed view for a tapped
 * kural. Rows are built from that list in order, so a tapped position maps straight back to the
 * same kural through getKurals().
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
import com.sylanix.ngo.tamil.thirukural.donate.view.KuralShortViewAdapter;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.KuralVO;

public class KuralShortViewActivity extends Activity implements
		AdapterView.OnItemClickListener {

	private AdView adView;

	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		ThirukuralApplication thirukuralApp = (ThirukuralApplication) getApplication();
		// Records the tapped kural's ID with the thirukural data before starting the detailed
		// view; this relies on the shared list not having been replaced since the adapter was
		// built.
		thirukuralApp.getThirukuralVO().setIndices(thirukuralApp.getKurals().get(position).getKuralID());
		Intent intent = new Intent(this, KuralDetailedViewActivityD.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.kural_short_view_layout);
		adView = new AdView(this, AdSize.BANNER,
				getResources().getString(R.string.adMobPubID));
		LinearLayout layout = (LinearLayout) findViewById(R.id.adMobBannerSV);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		ListView listView = (ListView) findViewById(R.id.listViewSV);
		listView.setTextFilterEnabled(false);
		listView.setOnItemClickListener(this);
		ThirukuralApplication thirukuralApp = (ThirukuralApplication) getApplication();
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				getResources().getString(R.string.fontFaceURL));
		KuralShortViewAdapter kuralShortViewAdapter = new KuralShortViewAdapter(KuralShortViewActivity.this,
				typeface, thirukuralApp.getKurals());
		listView.setAdapter(kuralShortViewAdapter);
	}

	@Override
	protected void onDestroy() {
		// The banner ad is destroyed before the activity itself goes away.
		adView.destroy();
		super.onDestroy();
	}
}
