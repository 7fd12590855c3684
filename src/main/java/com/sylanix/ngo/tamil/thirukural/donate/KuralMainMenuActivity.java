/*
 * Entry menu with a banner ad and five buttons, all handled by one click listener. Each of the
 * three section buttons stores its index, 0, 1 or 2, as the selected paul in the application and
 * then opens the subpage list. The other two buttons open the tag overview and the Tamil search
 * screens.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.sylanix.ngo.tamil.thirukural.donate.app.ThirukuralApplication;

public class KuralMainMenuActivity extends Activity implements View.OnClickListener{

	private AdView adView;
	
	@Override
	public void onClick(View view) {
		ThirukuralApplication thirukuralApp = (ThirukuralApplication)getApplication();
		// Dispatch is by view id, and an id not listed here does nothing.
		switch (view.getId()) {
		case R.id.aramPaul:
			// The index is stored before the list screen starts, because that screen builds its
			// rows from the application's selection and not from intent extras.
			thirukuralApp.setSelectedPaulID(0);
			Intent aramIntent = new Intent(this, KuralAthigaramViewActivity.class);
			startActivity(aramIntent);
			break;
		case R.id.porulPaul:
			thirukuralApp.setSelectedPaulID(1);
			Intent porulIntent = new Intent(this, KuralAthigaramViewActivity.class);
			startActivity(porulIntent);
			break;
		case R.id.inbamamPaul:
			thirukuralApp.setSelectedPaulID(2);
			Intent inbamIntent = new Intent(this, KuralAthigaramViewActivity.class);
			startActivity(inbamIntent);
			break;
		case R.id.favIcon:
			Intent manageTagsIntent = new Intent(this, KuralTagsViewActivity.class);
			startActivity(manageTagsIntent);
			break;
		case R.id.searchIcon:
			Intent kuralTamilSearchIntent = new Intent(this, KuralTamilSearchActivity.class);
			startActivity(kuralTamilSearchIntent);
			break;
		}
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thirukural_main_layout);
        
        // Create the adView
		adView = new AdView(this, AdSize.BANNER, this.getResources().getString(R.string.adMobPubID));
		// The banner container comes from the main layout, and the ad is added and requested
		// before the buttons are wired.
		LinearLayout layout = (LinearLayout)findViewById(R.id.adMobBannerMain);

		// Add the adView to it
		layout.addView(adView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());
		
        // All five buttons share this activity as their listener, so adding a button needs both a
        // listener here and a case in onClick.
        Button aramBtn = (Button) findViewById(R.id.aramPaul);
        aramBtn.setOnClickListener(this);
        Button porulBtn = (Button) findViewById(R.id.porulPaul);
        porulBtn.setOnClickListener(this);
        Button inbamBtn = (Button) findViewById(R.id.inbamamPaul);
        inbamBtn.setOnClickListener(this);
        Button favIcon = (Button) findViewById(R.id.favIcon);
        favIcon.setOnClickListener(this);
        Button searchIcon = (Button) findViewById(R.id.searchIcon);
        searchIcon.setOnClickListener(this);
    }
    
	@Override
	protected void onDestroy() {
	    // The ad view is destroyed before the activity tears down.
	    adView.destroy();
	    super.onDestroy();
	}
}
