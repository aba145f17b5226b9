/*
 * Dialog button handler that writes true under Settings.helpOnStartKey in the activity's own
 * preferences; HelpOkListener writes false under the same key, and apply saves asynchronously.
 */
package it.gmg.android.lgsm2;

import android.content.Context;
import android.content.DialogInterface;

class HelpRemindListener implements DialogInterface.OnClickListener {
    final DeviceSelectionActivity activity;

    HelpRemindListener(DeviceSelectionActivity a)
    {
        activity = a;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The help shows again on the next start.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(Settings.helpOnStartKey, true).apply();
    }
}
