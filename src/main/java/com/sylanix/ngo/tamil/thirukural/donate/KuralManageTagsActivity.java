/*
 * Manages the tags of the kural that the application marks as current. On creation it loads that
 * kural's tags from the database into a multiple-choice list. Add opens a text dialog, and
 * confirming it stores the name in upper case unless this kural already has that tag. Remove
 * deletes every checked tag from both the database and the list. Both changes set the
 * application's tag-updated flag so the detailed view refreshes on its next resume.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.sylanix.ngo.tamil.thirukural.donate.app.ThirukuralApplication;
import com.sylanix.ngo.tamil.thirukural.donate.db.ThirukuralDBAdapter;
import com.sylanix.ngo.tamil.thirukural.xml.donate.data.ThirukuralTag;

import java.util.List;

public class KuralManageTagsActivity extends Activity implements View.OnClickListener, DialogInterface.OnClickListener{
	/**
	 * Created anew for each add dialog and read back when the dialog's button is pressed.
	 */
	private EditText alertTextView; 
	/**
	 * Read once in onCreate; new tags are attached to this kural.
	 */
	private int kuralID;
	/**
	 * Backing list of arrayAdapter; insert and remove on the adapter change this list, so the two
	 * stay in step.
	 */
	private List<ThirukuralTag> currentTags;
	private ListView lView;
	private ArrayAdapter<ThirukuralTag> arrayAdapter;
	private AdView adView;
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		// Both OK and Cancel route here; only the positive button with non-empty text goes on to
		// add a tag.
		if(DialogInterface.BUTTON1 == which && alertTextView.getText().toString() != null && alertTextView.getText().length() > 0) {
			boolean isDup = false;
			for(int i=0; i<currentTags.size(); i++){
				// Stored names are upper case and the input is upper-cased before comparing, so
				// "love" counts as a duplicate of "LOVE". Only this kural's tags are checked.
				if(currentTags.get(i).getTagName().equals(alertTextView.getText().toString().toUpperCase())){
					isDup = true;
					break;
				}
			}
			if(!isDup){
				ThirukuralDBAdapter dbAdapter = new ThirukuralDBAdapter(this);
				dbAdapter.open();
				// The placeholder ID 1000 is replaced by the row id that addTag returns, so the tag in
				// the list can be removed again.
				ThirukuralTag tag = new ThirukuralTag(1000L, alertTextView.getText().toString().toUpperCase(), kuralID);
				tag.setTagID(dbAdapter.addTag(tag));
				// Inserting at 0 shows the newest tag first and also adds it to currentTags.
				arrayAdapter.insert(tag, 0);
				dbAdapter.close();
				((ThirukuralApplication)getApplication()).setTagUpdated(true);
			}
		}
	}	
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.historyBack){
			finish();
		}else if(v.getId() == R.id.addTag) {
			alertTextView = new EditText(this); 
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle("Type Your Favorite/Tag Name");
			alert.setView(alertTextView);
			alert.setPositiveButton("OK", this);
			alert.setNegativeButton("Cancel", this);
			AlertDialog alertDialog = alert.create();
			alertDialog.show();
			// The soft keyboard is forced open for the name field.
			alertDialog.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}else if(v.getId() == R.id.removeTags){
			ThirukuralDBAdapter dbAdapter = new ThirukuralDBAdapter(this);
			dbAdapter.open();
			SparseBooleanArray checked = lView.getCheckedItemPositions();
			// Walking from the end keeps the indices of not-yet-visited rows valid after each
			// removal. For example, with rows 1 and 3 of 4 checked, row 3 is removed first and
			// then row 1.
			for(int i=currentTags.size()-1; i>=0; i--){
				if(checked.get(i)){
					dbAdapter.removeTag(currentTags.get(i).getTagID());
					arrayAdapter.remove(currentTags.get(i));
				}
			}
			// Clearing the choices stops old checked positions from marking rows that shifted up.
			lView.clearChoices();
			dbAdapter.close();
			((ThirukuralApplication)getApplication()).setTagUpdated(true);
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.kural_manage_tags);
        
        // Create the adView
		adView = new AdView(this, AdSize.BANNER, this.getResources().getString(R.string.adMobPubID));
		LinearLayout layout = (LinearLayout)findViewById(R.id.adMobBannerMT);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
		
        Button historyBack = (Button) findViewById(R.id.historyBack);
        historyBack.setOnClickListener(this);
        Button addTag = (Button) findViewById(R.id.addTag);
        addTag.setOnClickListener(this);
        Button removeTags = (Button) findViewById(R.id.removeTags);
        removeTags.setOnClickListener(this);
        lView = (ListView)findViewById(R.id.tagsList); 
        TextView tv = new TextView(this);
        tv.setText(this.getResources().getString(R.string.emptySearchText));
        tv.setTextColor(Color.WHITE);
        lView.setEmptyView(tv);
        ThirukuralApplication thirukuralApplication = (ThirukuralApplication)getApplication();
        kuralID = thirukuralApplication.getThirukuralVO().getCurrentKural().getKuralID();
        ThirukuralDBAdapter dbAdapter = new ThirukuralDBAdapter(this);
        dbAdapter.open();
        
		// This list becomes the adapter's backing list, and the add and remove handlers keep it
		// current.
		currentTags = dbAdapter.getTagsByKuralID(kuralID);
		arrayAdapter = new ArrayAdapter<ThirukuralTag>(this, 
		        android.R.layout.simple_list_item_multiple_choice, currentTags);
		lView.setAdapter(arrayAdapter);
		// Multiple choice matches the checkbox row layout and lets getCheckedItemPositions report
		// every checked row.
		lView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		dbAdapter.close();
    }
    
	@Override
	protected void onDestroy() {
	    // The ad view is destroyed before the activity tears down.
	    adView.destroy();
	    super.onDestroy();
	}
}
