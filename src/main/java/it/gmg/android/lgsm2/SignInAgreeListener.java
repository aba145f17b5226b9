/*
 * Positive button of the sign-in dialog: it creates the Google sign-in client on first use, keeps
 * it on the activity for later clicks, and starts its sign-in intent for a result.
 */
package it.gmg.android.lgsm2;

import android.content.DialogInterface;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

class SignInAgreeListener implements DialogInterface.OnClickListener {
    final DeviceSelectionActivity activity;

    SignInAgreeListener(DeviceSelectionActivity a)
    {
        activity = a;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The result comes back to onActivityResult under the same request code.
        if(activity.signInClient == null)
            activity.signInClient = GoogleSignIn.getClient(activity);
        activity.startActivityForResult(activity.signInClient.getSignInIntent(), activity.requestCode);
    }
}
