/*
 * Runs a kural search named by the launching intent and lists the matches. onCreate reads the
 * query and whether it is a Tamil search, then shows the progress dialog. Preparing that dialog
 * starts a worker thread, which searches, stores the results both in searchResults and in the
 * application's shared kural list, and posts a message. The handler then binds the results to the
 * list and dismisses the dialog. Item clicks index into that shared list, so it must still hold
 * these results when a row is tapped.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.sylanix.ngo.tamil.thirukural.donate.app.ThirukuralApplication;
import com.sylanix.ngo.tamil.thirukural.donate.constants.AppConstants;
import com.sylanix.ngo.tamil.thirukural.donate.view.KuralShortViewAdapter;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.KuralVO;

import java.util.List;

public class KuralSearchActivity extends Activity implements
		AdapterView.OnItemClickListener {

	public ListView listView;
	private AdView adView;

	private ProgressDialog progressDialog;
	static final int PROGRESS_DIALOG = 0;
	private ProgressThread progressThread;

	String searchQuery;
	Typeface typeface;
	boolean isTamilSearch;
	List<KuralVO> searchResults;
	ThirukuralApplication thirukuralApp;

	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		ThirukuralApplication thirukuralApp = (ThirukuralApplication) getApplication();
		thirukuralApp.getThirukuralVO().setIndices(
				thirukuralApp.getKurals().get(position).getKuralID());
		Intent intent = new Intent(this, KuralDetailedViewActivityD.class);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Reset so that only the Tamil search action turns it on; any other action leaves the
		// query null and the flag false, and the search still runs.
		isTamilSearch = false;
		setContentView(R.layout.kural_en_search_view_layout);
		adView = new AdView(this, AdSize.BANNER,
				getResources().getString(R.string.adMobPubID));
		LinearLayout layout = (LinearLayout) findViewById(R.id.adMobBannerSeV);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
		listView = (ListView) findViewById(R.id.listViewSeV);
		listView.setTextFilterEnabled(false);
		listView.setOnItemClickListener(this);
		TextView emptyText = new TextView(this);
		emptyText
				.setText(getResources().getString(R.string.emptySearchText));
		emptyText.setTextColor(Color.WHITE);
		listView.setEmptyView(emptyText);
		thirukuralApp = (ThirukuralApplication) getApplication();
		typeface = Typeface.createFromAsset(getAssets(), getResources()
				.getString(R.string.fontFaceURL));
		Intent intent = getIntent();
		if (intent.getAction().equals(Intent.ACTION_SEARCH)) {
			searchQuery = intent.getStringExtra(SearchManager.QUERY);
		} else if (intent.getAction().equals(AppConstants.SEARCH_TAMIL_TEXT)) {
			searchQuery = intent.getStringExtra(SearchManager.QUERY);
			isTamilSearch = true;
		}
		// The search is started from onPrepareDialog rather than here, so it runs each time this
		// dialog is shown.
		showDialog(PROGRESS_DIALOG);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case PROGRESS_DIALOG:
			progressDialog = new ProgressDialog(KuralSearchActivity.this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("Searching Kuralbase...");
			dialog = progressDialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case PROGRESS_DIALOG:
			// Each preparation starts a new thread; the spinner stays up until the handler
			// dismisses it.
			progressDialog.setProgress(0);
			progressThread = new ProgressThread(handler);
			progressThread.start();
			break;
		default:
			break;
		}
	}

	/**
	 * Created on the main thread while the activity is built, so its messages are handled there,
	 * where views may be touched; searchResults is read only after the worker has set it and
	 * posted.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A screen left before its search ends has no dialog left to dismiss.
			if (isDestroyed()) {
				return;
			}
			KuralShortViewAdapter kuralShortViewAdapter = new KuralShortViewAdapter(
					KuralSearchActivity.this, typeface, searchResults);
			listView.setAdapter(kuralShortViewAdapter);
			dismissDialog(PROGRESS_DIALOG);
		}
	};

	/** Runs the search off the UI thread and notifies the handler when done */
	private class ProgressThread extends Thread {
		Handler intHandler;

		ProgressThread(Handler intHandler) {
			this.intHandler = intHandler;
		}

		@Override
		public void run() {
			// Runs off the UI thread; the results also replace the application's shared kural
			// list, which onItemClick and the short view screen read.
			searchResults = thirukuralApp.getThirukuralVO().searchThirukural(
					searchQuery, isTamilSearch);
			thirukuralApp.setKurals(searchResults);
			Message msg = intHandler.obtainMessage();
			intHandler.sendMessage(msg);
			isTamilSearch = false;
		}
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

}
