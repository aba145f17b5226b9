/*
 * Handles the compatibility dialog's positive button by saving false under
 * Settings.compatibilityMessageKey in the activity's private preferences, so
 * showCompatibilityMessage(false) stops showing the dialog on later starts.
 */
package it.gmg.android.lgsm2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class DisableMessageListener implements DialogInterface.OnClickListener { 
	final RemoteKeyboardActivity activity;
	
	DisableMessageListener(RemoteKeyboardActivity activity) { 
		this.activity = activity;
	}
	
    public void onClick(DialogInterface dialog, int whichButton) {
    	SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putBoolean(Settings.compatibilityMessageKey, false);
    	editor.commit();
    }
}
