/*
 * Opens DiscoveryActivity to find Wi-Fi TVs once initialization is no longer pending; while
 * Initializer.initPending is true, it only shows a toast and stays on the current screen.
 */
package it.gmg.android.lgsm2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import it.gmg.android.lgsm2.core.Initializer;

class WifiClickListener implements View.OnClickListener
{
    final DeviceSelectionActivity activity;

    WifiClickListener(DeviceSelectionActivity a)
    {
        activity = a;
    }

    public void onClick(View v)
    {
        if(Initializer.initPending==false)
        {
            Intent intent = new Intent();
            intent.setClassName(activity.getPackageName(),  Initializer.packageName+".DiscoveryActivity");
            activity.startActivity(intent);
        } else
            Toast.makeText(activity.appContext, R.string.init_pending_msg, Toast.LENGTH_SHORT).show();
    }
}
