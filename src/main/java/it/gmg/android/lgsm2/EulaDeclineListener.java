/*
 * Stores eulaAccepted as false and finishes DeviceSelectionActivity, so the EULA dialog appears
 * again the next time showEula runs.
 */
package it.gmg.android.lgsm2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class EulaDeclineListener implements DialogInterface.OnClickListener {
    final DeviceSelectionActivity activity;
    final SharedPreferences preferences;

    EulaDeclineListener(DeviceSelectionActivity a, SharedPreferences p)
    {
        activity = a;
        preferences = p;
    }

    public void onClick(DialogInterface dialog, int which) {
        preferences.edit().putBoolean("eulaAccepted", false).apply();
        activity.finish();
    }

}
