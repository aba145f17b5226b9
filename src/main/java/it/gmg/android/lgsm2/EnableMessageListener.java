/*
 * Handles the compatibility dialog's negative button by saving true under
 * Settings.compatibilityMessageKey, so the dialog shows again on each later start in kitKatMode.
 */
package it.gmg.android.lgsm2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class EnableMessageListener implements DialogInterface.OnClickListener { 
	final RemoteKeyboardActivity activity;
	
	EnableMessageListener(RemoteKeyboardActivity activity) { 
		this.activity = activity;
	}
	
    public void onClick(DialogInterface dialog, int whichButton) {
    	SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putBoolean(Settings.compatibilityMessageKey, true);
    	editor.commit();
    }
}
