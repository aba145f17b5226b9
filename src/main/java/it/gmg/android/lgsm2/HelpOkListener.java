package it.gmg.android.lgsm2;

import android.content.Context;
import android.content.DialogInterface;

class HelpOkListener implements DialogInterface.OnClickListener {
    final DeviceSelectionActivity activity;

    HelpOkListener(DeviceSelectionActivity a)
    {
        activity = a;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The help no longer shows on start; the menu item still shows it.
        activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(Settings.helpOnStartKey, false).apply();
    }
}
