/*
 * Shows one kural at a time in a ViewAnimator whose three KuralDetailedView children form a ring
 * holding the previous, current and next kural. A tap on the left half steps back and a tap on the
 * right half steps forward. Each step moves the shared ThirukuralVO and refills the hidden child
 * with the new neighbour before switching, so the ring is always ready. Each view's tags come from
 * the database through setKuralViewProp. The options menu changes font colour and size and opens
 * the tag, search and Facebook screens. onResume redraws the visible kural when another screen has
 * flagged its tags as changed.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.sylanix.ngo.tamil.thirukural.donate.app.ThirukuralApplication;
import com.sylanix.ngo.tamil.thirukural.donate.db.ThirukuralDBAdapter;
import com.sylanix.ngo.tamil.thirukural.donate.view.KuralDetailedView;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.KuralVO;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.ThirukuralTag;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.ThirukuralVO;

import java.util.List;

public class KuralDetailedViewActivityD extends Activity implements View.OnTouchListener {

	private KuralDetailedView kuralViewLeft;
	private KuralDetailedView kuralViewMiddle;
	private KuralDetailedView kuralViewRight;
	private Typeface typeface;
	private ViewAnimator viewAnimator;
	/**
	 * Starts as white for all three views; the colour menu replaces it and setFontAndBgColor
	 * reapplies it.
	 */
	int fontColor = Color.WHITE;
	/**
	 * Same object the application holds, so moving it here also changes the kural seen as current
	 * by the tag and Facebook screens.
	 */
	private ThirukuralVO thirukuralVO;
	private AdView adView;

	/**
	 * Only ACTION_UP triggers navigation, but true is returned for every event so the whole touch
	 * sequence keeps coming here. The raw screen X is compared with half the animator's width.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if(event.getRawX() <= (viewAnimator.getWidth()/2)){
				movePrevKural();
			}else{
				moveNextKural();
			}
		} 
		return true;
	}

	/**
	 * Ring rule: if child d is shown, child (d+1)%3 holds the next kural and (d+2)%3 holds the
	 * previous one. Example with d=1: child 0 held the previous kural and is refilled with the new
	 * next one, then child 2, which already held the old next, is shown.
	 */
	private void moveNextKural() {
		viewAnimator.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_in));
		viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_left_out));
		KuralDetailedView kuralView = (KuralDetailedView)viewAnimator.getChildAt((viewAnimator.getDisplayedChild() + 2)%3);
		// The VO must advance before getNextKural(), so that call returns the kural after the new
		// current one.
		thirukuralVO.moveNextKural();
		this.setKuralViewProp(kuralView, thirukuralVO.getNextKural());
		kuralView.invalidate();
		viewAnimator.setDisplayedChild((viewAnimator.getDisplayedChild() + 1)%3);
	}

	/**
	 * Mirror of moveNextKural. With d=1, child 2 held the next kural and is refilled with the new
	 * previous one, then child 0, which held the old previous, is shown.
	 */
	private void movePrevKural() {
		viewAnimator.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_in));
		viewAnimator.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.push_right_out));
		KuralDetailedView kuralView = (KuralDetailedView)viewAnimator.getChildAt((viewAnimator.getDisplayedChild() + 1)%3);
		thirukuralVO.movePrevKural();
		this.setKuralViewProp(kuralView, thirukuralVO.getPrevKural());
		kuralView.invalidate();
		viewAnimator.setDisplayedChild((viewAnimator.getDisplayedChild()+2)%3);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.kural_detailed_view_layout);

		// Create the adView
		adView = new AdView(this, AdSize.BANNER, this.getResources().getString(R.string.adMobPubID));
		LinearLayout layout = (LinearLayout)findViewById(R.id.adMobBannerDV);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

		viewAnimator = (ViewAnimator)this.findViewById(R.id.viewAnimator);

		viewAnimator.setOnTouchListener(this);

		typeface = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fontFaceURL));

		kuralViewLeft = (KuralDetailedView)findViewById(R.id.kuralViewLeft);
		kuralViewLeft.setTypeface(typeface);
		kuralViewLeft.setFontColor(fontColor);

		kuralViewMiddle = (KuralDetailedView)findViewById(R.id.kuralViewMiddle);
		kuralViewMiddle.setTypeface(typeface);
		kuralViewMiddle.setFontColor(fontColor);

		kuralViewRight = (KuralDetailedView)findViewById(R.id.kuralViewRight);
		kuralViewRight.setTypeface(typeface);
		kuralViewRight.setFontColor(fontColor);

		ThirukuralApplication thirukuralApp = (ThirukuralApplication)getApplication();
		thirukuralVO = thirukuralApp.getThirukuralVO();

		// The three views are filled in ring order for showing child 1: left holds previous,
		// middle holds current, right holds next.
		this.setKuralViewProp(kuralViewLeft, thirukuralVO.getPrevKural());
		this.setKuralViewProp(kuralViewMiddle, thirukuralVO.getCurrentKural());
		this.setKuralViewProp(kuralViewRight, thirukuralVO.getNextKural());

		viewAnimator.setDisplayedChild(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ThirukuralApplication thirukuralApp = (ThirukuralApplication)getApplication();
		if(thirukuralApp.isTagUpdated()){
			// Only the displayed child is rebuilt with fresh tags.
			KuralDetailedView kuralView = (KuralDetailedView)viewAnimator.getChildAt(viewAnimator.getDisplayedChild());
			this.setKuralViewProp(kuralView, thirukuralVO.getCurrentKural());
			kuralView.invalidate();
		}
		// The flag is cleared on every resume, so a refresh happens only after a new change.
		thirukuralApp.setTagUpdated(false);
	}

	/**
	 * Sets the heading label, for example the kural string followed by ": 42" for ID 42, and the
	 * kural itself. It then opens the database, reads that kural's tags, closes it and hands the
	 * tags to the view. Each call opens and closes its own adapter.
	 */
	public void setKuralViewProp(KuralDetailedView kuralView, KuralVO kural){
		String desc = this.getResources().getString(R.string.kural) + ": ";
		desc = desc.concat(String.valueOf(kural.getKuralID()));
		kuralView.setKuralIDDesc(desc);
		kuralView.setKuralVO(kural);
		ThirukuralDBAdapter dbAdapter = new ThirukuralDBAdapter(this);
		dbAdapter.open();
		List<ThirukuralTag> tags = dbAdapter.getTagsByKuralID(kural.getKuralID());
		dbAdapter.close();
		kuralView.setTags(tags);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.appcontextmenu, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.appCtxtMenuColor:
			// Choice 0 sets black and choice 1 sets white.
			final CharSequence[] itemsColors = {"Black", "White"};
			AlertDialog.Builder builderColors = new AlertDialog.Builder(this);
			builderColors.setTitle("Select Font Color");
			builderColors.setItems(itemsColors, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					switch(item){
					case 0:
						fontColor = Color.BLACK;
						break;
					case 1:
						fontColor = Color.WHITE;
						break;
					}
					setFontAndBgColor();
				}
			});
			AlertDialog alertDialogColors = builderColors.create();
			alertDialogColors.show();
			return true;
		case R.id.appCtxtMenuSize:
			final CharSequence[] items = {"Small", "Medium", "Large"};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Select Font Size");
			builder.setItems(items, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					// The chosen size, from one of three dimension resources, is stored in the
					// application, and setFontAndBgColor reads it back from there.
					switch(item){
					case 0:
						((ThirukuralApplication) getApplication()).setFontSize(getResources().getDimension(R.dimen.fontSize));
						break;
					case 1:
						((ThirukuralApplication) getApplication()).setFontSize(getResources().getDimension(R.dimen.fontSizeP));
						break;
					case 2:
						((ThirukuralApplication) getApplication()).setFontSize(getResources().getDimension(R.dimen.fontSizePP));
						break;
					}
					setFontAndBgColor();
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
			return true;
		// The tag screen sets the application's tag-updated flag, which onResume checks on return.
		case R.id.favorites:
			showFavorites();
			return true;
		case R.id.appSearch:
			onSearchRequested();
			return true;
		case R.id.appFacebook:
			// FBActivity shares the kural that thirukuralVO marks as current.
			Intent fbIntent = new Intent(this, FBActivity.class);
			startActivity(fbIntent);
			return true;
		case R.id.appTamilSearch:
			Intent kuralTamilSearchIntent = new Intent(this, KuralTamilSearchActivity.class);
			startActivity(kuralTamilSearchIntent);
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	private void showFavorites() {
		Intent manageTagsIntent = new Intent(this, KuralManageTagsActivity.class);
		startActivity(manageTagsIntent);
	}

	/**
	 * Colour and size are applied to all three views so a hidden view already matches when it
	 * animates in. Only the visible view is invalidated; the others are drawn when shown.
	 */
	private void setFontAndBgColor(){
		float fontSize = ((ThirukuralApplication) getApplication()).getFontSize();
		kuralViewLeft.setFontColor(fontColor);
		kuralViewLeft.setFontSize(fontSize);
		kuralViewRight.setFontColor(fontColor);
		kuralViewRight.setFontSize(fontSize);
		kuralViewMiddle.setFontColor(fontColor);
		kuralViewMiddle.setFontSize(fontSize);
		KuralDetailedView currentKuralView = (KuralDetailedView) viewAnimator.getCurrentView();
		currentKuralView.invalidate();
	}
	
	@Override
	protected void onDestroy() {
	    // The ad view is destroyed before the activity tears down.
	    adView.destroy();
	    super.onDestroy();
	}
}
