package it.gmg.android.lgsm2;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import it.gmg.android.lgsm2.core.Initializer;

/**
 * Pairs off the UI thread. When the TV accepts the key, the keypad opens sending over WiFi;
 * otherwise the user is told the key was refused.
 */
class ValidateTask extends AsyncTask<Void, Void, Boolean>
{
    final AuthenticationActivity activity;

    ValidateTask(AuthenticationActivity a)
    {
        activity = a;
    }

    protected Boolean doInBackground(Void... params) {
        return activity.validateKey();
    }

    protected void onPostExecute(Boolean accepted) {
        if (accepted) {
            // No IR command: RemoteCommandHolder hands the keys to TvClient.
            IrCommandHolder.command = null;
            Intent intent = new Intent();
            intent.setClassName(Initializer.packageName, Initializer.packageName + ".RemoteKeyboardActivity");
            activity.startActivity(intent);
        } else
            Toast.makeText(activity.context, R.string.key_refused, Toast.LENGTH_SHORT).show();
    }
}
