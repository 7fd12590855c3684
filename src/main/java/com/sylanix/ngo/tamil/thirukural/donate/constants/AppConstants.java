/*
 * Holds shared strings: a log tag used with android.util.Log and a search action name.
 */
package com.sylanix.ngo.tamil.thirukural.donate.constants;

public class AppConstants {
	
	public static String APPLOGID = "com.sylanix.log";
	
	public static String SEARCH_TAMIL_TEXT = "com.sylanix.action.search.tamil.text";
}
