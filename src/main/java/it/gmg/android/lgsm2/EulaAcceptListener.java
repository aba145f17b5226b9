/*
 * Stores eulaAccepted as true in the preferences it was given, so DeviceSelectionActivity.showEula
 * no longer shows the dialog on later starts.
 */
package it.gmg.android.lgsm2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class EulaAcceptListener implements DialogInterface.OnClickListener {
    final DeviceSelectionActivity activity;
    final SharedPreferences preferences;

    EulaAcceptListener(DeviceSelectionActivity a, SharedPreferences p)
    {
        activity = a;
        preferences = p;
    }

    public void onClick(DialogInterface dialog, int which) {
        preferences.edit().putBoolean("eulaAccepted", true).apply();
    }

}
