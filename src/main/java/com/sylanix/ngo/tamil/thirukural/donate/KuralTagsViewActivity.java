/*
 * Lists each distinct tag name with how many tag records carry it, and on a tap shows the kurals
 * under that tag. onCreate reads all tags from the database and folds them into two parallel
 * lists, names and counts, which feed the adapter. A tap looks the name up by position, fetches
 * that tag's records, turns them into kurals and stores them as the application's shared list. It
 * then opens KuralShortViewActivity, which reads that list.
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
import com.sylanix.ngo.tamil.thirukural.donate.db.ThirukuralDBAdapter;
import com.sylanix.ngo.tamil.thirukural.donate.view.KuralTagsViewAdapter;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.KuralVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.ThirukuralTag;

import java.util.ArrayList;
import java.util.List;

public class KuralTagsViewActivity extends Activity implements AdapterView.OnItemClickListener{

	/**
	 * Parallel lists: tagCount at index i is the count for tagNames at i, kept as decimal strings
	 * for the adapter.
	 */
	private List<String> tagNames;
	private List<String> tagCount;

	private AdView adView;

	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		// The database is opened only for this one query and closed before the kurals are built.
		ThirukuralDBAdapter dbAdapter = new ThirukuralDBAdapter(this);
		dbAdapter.open();
		List<ThirukuralTag> tagList = dbAdapter.getTagsByTagName(tagNames
				.get(position));
		dbAdapter.close();
		ThirukuralApplication thirukuralApp = (ThirukuralApplication) getApplication();
		List<KuralVO> kurals = thirukuralApp.getThirukuralVO().getKurals(tagList);
		// Set before the next screen starts, since KuralShortViewActivity reads this list in
		// onCreate.
		thirukuralApp.setKurals(kurals);
		Intent intent = new Intent(this, KuralShortViewActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.kural_tags_view_activity);
		adView = new AdView(this, AdSize.BANNER,
				getResources().getString(R.string.adMobPubID));
		LinearLayout layout = (LinearLayout) findViewById(R.id.adMobBannerTV);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		ListView listView = (ListView) findViewById(R.id.listViewTV);
		listView.setTextFilterEnabled(false);
		listView.setOnItemClickListener(this);
		tagNames = new ArrayList<String>();
		tagCount = new ArrayList<String>();
		ThirukuralDBAdapter dbAdapter = new ThirukuralDBAdapter(this);
		dbAdapter.open();
		List<ThirukuralTag> tagList = dbAdapter.getAllTags();
		dbAdapter.close();
		countTags(tagList);
		Typeface typeface = Typeface.createFromAsset(getAssets(), getResources()
				.getString(R.string.fontFaceURL));
		KuralTagsViewAdapter kuralTagsViewAdapter = new KuralTagsViewAdapter(
				KuralTagsViewActivity.this, typeface, tagNames, tagCount);
		listView.setAdapter(kuralTagsViewAdapter);
	}

	/**
	 * Groups by tag name in first-seen order with a linear indexOf lookup; for example, tags a, b,
	 * a give names [a, b] and counts ["2", "1"]. An empty tag list leaves both lists empty.
	 */
	private void countTags(List<ThirukuralTag> tagList) {
		for (int i = 0; i < tagList.size(); i++) {
			String tag = tagList.get(i).getTagName();
			int index = tagNames.indexOf(tag);
			if (index != -1) {
				// The count is parsed, incremented and written back as a string, so "2" becomes
				// "3".
				int data = Integer.parseInt(tagCount.get(index));
				tagCount.set(index, data + 1 + "");
			} else {
				tagNames.add(tag);
				tagCount.add("1");
			}
		}
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

}
