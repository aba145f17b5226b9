/*
 * Passes a click on the manual-connect button to DiscoveryActivity.connectManually, which opens
 * pairing for the typed IP.
 */
package it.gmg.android.lgsm2;

import android.view.View;

class ManualConnectClickListener implements View.OnClickListener
{
    final DiscoveryActivity activity;

    ManualConnectClickListener(DiscoveryActivity a)
    {
        activity = a;
    }

    public void onClick(View view) {
        activity.connectManually();
    }
}
