package it.gmg.android.lgsm2;

import android.content.DialogInterface;

class SignInDeclineListener implements DialogInterface.OnClickListener {
    final DeviceSelectionActivity activity;

    SignInDeclineListener(DeviceSelectionActivity a)
    {
        activity = a;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Without an account the app can't be used.
        activity.finish();
    }
}
