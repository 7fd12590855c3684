/*
 * Provides an on-screen keyboard screen that builds a search string one key at a time and hands it
 * to KuralSearchActivity. Each button click arrives in onClick, which maps the button ID to a
 * plain append (keyPressed), a rewrite of the last character (subKeyPressed for the vowel-sign
 * keys, dotKeyPressed for the dot key), or the delete, help or search action. Every handler reads
 * and overwrites the whole content of the single EditText, and the last character of that text is
 * the only thing that decides how the next key behaves. The text is shown in a typeface loaded
 * from the app's assets, and a banner ad is created in onCreate and destroyed in onDestroy.
 */
package com.sylanix.ngo.tamil.thirukural.donate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.sylanix.ngo.tamil.thirukural.donate.constants.AppConstants;

/**
 * Acts as the click listener for every key button and for both buttons of the help dialog; the two
 * onClick overloads are told apart only by their parameter types.
 */
public class KuralTamilSearchActivity extends Activity implements View.OnClickListener, DialogInterface.OnClickListener {

	/**
	 * The one text field that all key handlers read and overwrite. It is assigned in onCreate, so
	 * no handler may run before that.
	 */
	private EditText editText;

	/**
	 * Banner created and loaded in onCreate and released in onDestroy; it is kept in a field so
	 * that onDestroy can reach it.
	 */
	private AdView adView;

	/**
	 * Dispatches on the clicked view's ID. Keys whose code stands alone go through keyPressed,
	 * which always appends. The vowel-sign keys go through subKeyPressed, which may merge with the
	 * preceding character. The dot, delete, help and search keys have their own handlers. An ID
	 * with no case falls into default and does nothing, so a new button must be registered in
	 * onCreate and also given a case here.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.keyA:
			keyPressed("\u00ab");
			break;
		// The eleven vowel-sign keys pass a code that subKeyPressed compares with ==. Each must
		// stay the same string literal used in subKeyPressed's branches, because a String built at
		// runtime with equal content would match no branch and, after a consonant, would leave the
		// text unchanged.
		case R.id.keyAA:
			subKeyPressed("\u00ac");
			break;
		case R.id.keyE:
			subKeyPressed("\u00fe");
			break;
		case R.id.keyEE:
			subKeyPressed("\u00ae");
			break;
		case R.id.keyU:
			subKeyPressed("\u00af");
			break;
		case R.id.keyUU:
			subKeyPressed("\u00b0");
			break;
		// Delete removes one char, not one key press; a merged syllable takes several presses (see
		// delKeyPressed).
		case R.id.keyDel:
			delKeyPressed();
			break;
		case R.id.keyAe:
			subKeyPressed("\u00b1");
			break;
		case R.id.keyAee:
			subKeyPressed("\u00b2");
			break;
		case R.id.keyI:
			subKeyPressed("\u00b3");
			break;
		case R.id.keyO:
			subKeyPressed("\u00b4");
			break;
		case R.id.keyOO:
			subKeyPressed("\u00b5");
			break;
		case R.id.keyOV:
			subKeyPressed("\u00b6");
			break;
		case R.id.keyAk:
			keyPressed("\u00b7");
			break;
		case R.id.keyKa:
			keyPressed("\u00b8");
			break;
		case R.id.keyNya:
			keyPressed("\u00b9");
			break;
		case R.id.keyCha:
			keyPressed("\u00ba");
			break;
		case R.id.keyZnya:
			keyPressed("\u00bb");
			break;
		case R.id.keyDa:
			keyPressed("\u00bc");
			break;
		case R.id.keyNaa:
			keyPressed("\u00bd");
			break;
		case R.id.keyTa:
			keyPressed("\u00be");
			break;
		case R.id.keyNa:
			keyPressed("\u00bf");
			break;
		case R.id.keyPa:
			keyPressed("\u00c0");
			break;
		case R.id.keyMa:
			keyPressed("\u00c1");
			break;
		case R.id.keyYa:
			keyPressed("\u00c2");
			break;
		case R.id.keyRa:
			keyPressed("\u00c3");
			break;
		case R.id.keyLa:
			keyPressed("\u00c4");
			break;
		case R.id.keyVa:
			keyPressed("\u00c5");
			break;
		case R.id.keyZhla:
			keyPressed("\u00c6");
			break;
		case R.id.keyZa:
			keyPressed("\u00c7");
			break;
		case R.id.keyRaa:
			keyPressed("\u00c8");
			break;
		case R.id.keyNna:
			keyPressed("\u00c9");
			break;
		// Space is a plain append. Because it is not a recognised code, a vowel-sign key pressed
		// right after a space is appended as a standalone char.
		case R.id.keySpace:
			keyPressed(" ");
			break;
		// Help builds a new ImageView and a new dialog on every press. The dialog's only content
		// is the keyboard_help_text drawable.
		case R.id.keyHelp:
		{
			ImageView image = new ImageView(this);
			AlertDialog.Builder alert_box = 
				new AlertDialog.Builder(KuralTamilSearchActivity.this);
			alert_box.setTitle("Tamil Keyboard Help"); // Set Dialog Title
			image.setImageResource(R.drawable.keyboard_help_text);
			alert_box.setView(image);
			// Both buttons route to onClick(DialogInterface, int), which has an empty body, so
			// either one only closes the dialog through AlertDialog's own dismiss on click.
			alert_box.setPositiveButton("OK", this);
			alert_box.setNegativeButton("Cancel", this); 
			
			// The dialog is created and shown at once and not kept in a field, so nothing here
			// dismisses it except its own buttons.
			AlertDialog alertDialog = alert_box.create(); // Show Dialog
			alertDialog.show();
		}
			break;
		case R.id.keyDot:
			dotKeyPressed();
			break;
		// Search starts KuralSearchActivity with the action AppConstants.SEARCH_TAMIL_TEXT and the
		// text exactly as stored, under the extra key query, which the receiver must read. Empty
		// text is sent as it is, since no length check is made here.
		case R.id.doSearch:
		{
			Intent i = new Intent(KuralTamilSearchActivity.this, KuralSearchActivity.class);
			i.setAction(AppConstants.SEARCH_TAMIL_TEXT);
			// toString takes an immutable snapshot, so later edits on this screen do not change
			// the query already placed in the intent.
			i.putExtra("query", editText.getText().toString());
			startActivity(i);
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Sets up the screen in a fixed order. The layout comes first because every findViewById below
	 * depends on it; then the text field, the ad banner, the typeface and finally the click
	 * listeners. Both layout variants must contain every ID looked up here, because the results
	 * are used without null checks.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Picks the layout once per onCreate from the display's current rotation. Only ROTATION_0
		// gets kural_tamil_search, while ROTATION_90, ROTATION_180 and ROTATION_270 all get
		// kural_tamil_search_landscape.
		WindowManager winMan = (WindowManager) getSystemService (WINDOW_SERVICE);
		if (winMan != null) {
			// getOrientation returns one of the Surface.ROTATION_ constants, which is why the
			// value is compared with ROTATION_0 rather than with a Configuration orientation
			// value.
			int orientation = winMan.getDefaultDisplay().getOrientation();
			if (orientation == Surface.ROTATION_0) {
				/* portrait */
				setContentView(R.layout.kural_tamil_search);
			} else {
				/* landscape */
				setContentView(R.layout.kural_tamil_search_landscape);
			}
		}
		// Find the text editor view inside the layout
		editText = (EditText) findViewById(R.id.searchText);

		// Create the adView
		adView = new AdView(this, AdSize.BANNER, getResources().getString(R.string.adMobPubID));

		// Lookup the LinearLayout that holds the banner
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adMobBannerTSP);

		// Add the adView to it
		adLayout.addView(adView);

		// Initiate a generic request to load it with an ad
		adView.loadAd(new AdRequest());

		// The asset path comes from the fontFaceURL string resource. Setting this typeface on the
		// field is what makes the stored key codes display through that font rather than the
		// default one.
		Typeface font = Typeface.createFromAsset(getAssets(), getResources().getString(R.string.fontFaceURL));
		editText.setTypeface(font);

		// Every key button, including delete, help, dot and search, shares this activity as its
		// listener, and onClick tells them apart by view ID.
		findViewById(R.id.keyA).setOnClickListener(this);
		findViewById(R.id.keyAA).setOnClickListener(this);
		findViewById(R.id.keyE).setOnClickListener(this);
		findViewById(R.id.keyEE).setOnClickListener(this);
		findViewById(R.id.keyU).setOnClickListener(this);
		findViewById(R.id.keyUU).setOnClickListener(this);
		findViewById(R.id.keyAe).setOnClickListener(this);
		findViewById(R.id.keyAee).setOnClickListener(this);
		findViewById(R.id.keyI).setOnClickListener(this);
		findViewById(R.id.keyO).setOnClickListener(this);
		findViewById(R.id.keyOO).setOnClickListener(this);
		findViewById(R.id.keyOV).setOnClickListener(this);
		findViewById(R.id.keyAk).setOnClickListener(this);
		findViewById(R.id.keyDel).setOnClickListener(this);
		findViewById(R.id.keyKa).setOnClickListener(this);
		findViewById(R.id.keyNya).setOnClickListener(this);
		findViewById(R.id.keyCha).setOnClickListener(this);
		findViewById(R.id.keyZnya).setOnClickListener(this);
		findViewById(R.id.keyDa).setOnClickListener(this);
		findViewById(R.id.keyNaa).setOnClickListener(this);
		findViewById(R.id.keyTa).setOnClickListener(this);
		findViewById(R.id.keyNa).setOnClickListener(this);
		findViewById(R.id.keyPa).setOnClickListener(this);
		findViewById(R.id.keyMa).setOnClickListener(this);
		findViewById(R.id.keyYa).setOnClickListener(this);
		findViewById(R.id.keyRa).setOnClickListener(this);
		findViewById(R.id.keyLa).setOnClickListener(this);
		findViewById(R.id.keyVa).setOnClickListener(this);
		findViewById(R.id.keyZhla).setOnClickListener(this);
		findViewById(R.id.keyZa).setOnClickListener(this);
		findViewById(R.id.keyRaa).setOnClickListener(this);
		findViewById(R.id.keyNna).setOnClickListener(this);
		findViewById(R.id.keySpace).setOnClickListener(this);
		findViewById(R.id.keyHelp).setOnClickListener(this);
		findViewById(R.id.keyDot).setOnClickListener(this);
		// Registration comes last, after editText has been assigned, because every handler these
		// clicks reach dereferences it.
		findViewById(R.id.doSearch).setOnClickListener(this);

	}

	private void delKeyPressed() {
		String searchText = editText.getText().toString();
		if(searchText.length() > 0) {
			// Substring to remove last char
			editText.setText((searchText.substring(0, searchText.length() - 1)));
			// Puts the caret after the last char so the next key visibly follows the text. Every
			// handler that rewrites the text does the same after its setText.
			editText.setSelection(editText.getText().toString().length(), editText.getText().toString().length());
		}
	}

	private void subKeyPressed(String keyChar) {

		String searchText = editText.getText().toString();

		// Empty text has no char to merge with, so the else branch does a plain append.
		if(searchText.length() > 0) {
			// Length is 1 or more
			// Get the last char 
			char lastChar = searchText.charAt(searchText.length() - 1);

			// Replace the trailing consonant with its combined vowel-sign form
			switch(lastChar) {
			case '\u00b8':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00b8\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00b8\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00b8\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00cc");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00dc");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00b8");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00b8");
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00b8");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00b8\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00b8\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00b8\u00aa");
				}
				// A keyChar that matches no branch leaves the text unchanged here, yet the caret
				// is still moved after the switch.
				break;
			case '\u00b9':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00b9\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00b9\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00b9\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u0099");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u009b");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00b9");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00b9");
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00b9");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00b9\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00b9\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00b9\u00aa");
				}
				break;
			case '\u00ba':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00ba\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00ba\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00ba\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00cd");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00dd");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00ba");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00ba");
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00ba");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00ba\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00ba\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00ba\u00aa");
				}
				break;
			case '\u00bb':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00bb\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00bb\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00bb\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u009a");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u009c");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00bb");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00bb");
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00bb");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00bb\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00bb\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00bb\u00aa");
				}
				break;
			case '\u00bc':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00bc\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00ca");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00cb");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00ce");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00de");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00bc");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00bc");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00bc");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00bc\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00bc\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00bc\u00aa");
				}
				break;
			case '\u00bd':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00bd\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00bd\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00bd\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00cf");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00df");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00bd");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00bd");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00bd");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00bd\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00bd\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00bd\u00aa");
				}

				break;
			case '\u00be':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00be\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00be\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00be\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00d0");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00e0");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00be");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00be");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00be");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00be\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00be\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00be\u00aa");
				}

				break;
			case '\u00bf':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00bf\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00bf\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00bf\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00d1");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00e1");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00bf");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00bf");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00bf");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00bf\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00bf\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00bf\u00aa");
				}

				break;
			case '\u00c0':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c0\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c0\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c0\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00d2");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00e2");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c0");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c0");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00c0");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c0\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c0\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c0\u00aa");
				}

				break;
			case '\u00c1':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c1\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c1\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c1\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00d3");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00e3");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c1");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c1");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00c1");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c1\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c1\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c1\u00aa");
				}

				break;
			case '\u00c2':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c2\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c2\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c2\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00d4");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00e4");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c2");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c2");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00c2");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c2\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c2\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c2\u00aa");
				}

				break;
			case '\u00c3':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c3\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c3\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c3\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00d5");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00e5");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c3");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c3");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00c3");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c3\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c3\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c3\u00aa");
				}

				break;
			case '\u00c4':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c4\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c4\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c4\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00d6");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00e6");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c4");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c4");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00c4");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c4\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c4\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c4\u00aa");
				}

				break;
			case '\u00c5':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c5\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c5\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c5\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00d7");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00e7");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c5");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c5");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00c5");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c5\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c5\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c5\u00aa");
				}

				break;
			case '\u00c6':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c6\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c6\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c6\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00d8");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00e8");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c6");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c6");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00c6");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c6\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c6\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c6\u00aa");
				}

				break;
			case '\u00c7':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c7\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c7\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c7\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00d9");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00e9");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c7");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c7");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00c7");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c7\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c7\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c7\u00aa");
				}

				break;
			case '\u00c8':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c8\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c8\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c8\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00da");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00ea");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c8");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c8");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00c8");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c8\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c8\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c8\u00aa");
				}

				break;	
			case '\u00c9':
				if(keyChar == "\u00ac") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c9\u00a1");
				} else if(keyChar == "\u00fe") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c9\u00a2");
				} else if(keyChar == "\u00ae") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00c9\u00a3");
				} else if(keyChar == "\u00af") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00db");
				} else if(keyChar == "\u00b0") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00eb");
				} else if(keyChar == "\u00b1") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c9");
				} else if(keyChar == "\u00b2") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c9");				
				} else if(keyChar == "\u00b3") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a8\u00c9");
				} else if(keyChar == "\u00b4") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c9\u00a1");
				} else if(keyChar == "\u00b5") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a7\u00c9\u00a1");
				} else if(keyChar == "\u00b6") {
					editText.setText(
							(searchText.substring(0, searchText.length() - 1)) + "\u00a6\u00c9\u00aa");
				}

				break;	

			default:
				keyPressed(keyChar);
				return;
			}
			// Reached only after one of the consonant cases, whether or not a branch changed the
			// text.
			editText.setSelection(editText.getText().toString().length(), editText.getText().toString().length());
		} else {
			// Length is 0 just do the normal things
			keyPressed(keyChar);
		}
	}

	/**
	 * Appends keyChar by rebuilding the whole text rather than inserting at the caret. Any caret
	 * position the user set by tapping is therefore ignored, and input always lands at the end.
	 */
	private void keyPressed(String keyChar) {
		// Just add to the textView
		editText.setText((editText.getText().toString()) + keyChar);
		editText.setSelection(editText.getText().toString().length(), editText.getText().toString().length());
	}

	private void dotKeyPressed() {
		String searchText = editText.getText().toString();

		// On empty text nothing changes and the caret is not touched either.
		if(searchText.length() > 0) {
			// Length is 1 or more
			// Get the last char 
			char lastChar = searchText.charAt(searchText.length() - 1);

			// Replace the trailing consonant with its dotted form
			switch(lastChar) {
			case '\u00b8':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00ec");
				break;
			case '\u00b9':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00ed");
				break;
			case '\u00ba':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00ee");
				break;
			case '\u00bb':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00ef");
				break;
			case '\u00bc':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00f0");
				break;
			case '\u00bd':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00f1");
				break;
			case '\u00be':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00f2");
				break;
			case '\u00bf':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00f3");
				break;
			case '\u00c0':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00f4");
				break;
			case '\u00c1':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00f5");
				break;
			case '\u00c2':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00f6");
				break;
			case '\u00c3':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00f7");
				break;
			case '\u00c4':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00f8");
				break;
			case '\u00c5':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00f9");
				break;
			case '\u00c6':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00fa");
				break;
			case '\u00c7':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00fb");
				break;
			case '\u00c8':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00fc");	
				break;
			case '\u00c9':
				editText.setText(
						(searchText.substring(0, searchText.length() - 1)) + "\u00fd");
				break;
			// This also covers a char that has already been dotted, so repeated dot presses are
			// harmless.
			default:
				// Text is left as it is
				break;
			}
			// Runs for every non-empty text, including when the default case changed nothing.
			editText.setSelection(editText.getText().toString().length(), editText.getText().toString().length());
		}
	}

	/**
	 * Shared by the help dialog's OK and Cancel buttons. It has no body, so closing the dialog is
	 * all either button does.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	/**
	 * Releases the banner before the superclass teardown. adView is assigned in onCreate after the
	 * layout and text field are set up, so this relies on onCreate having reached that point.
	 */
	@Override
	protected void onDestroy() {
	    // Destroy the AdView.
	    adView.destroy();
	    super.onDestroy();
	}

}
