/*
 * Starts a new network scan through DiscoveryActivity.startScan on each click of the refresh
 * button.
 */
package it.gmg.android.lgsm2;

import android.view.View;

class RefreshClickListener implements View.OnClickListener
{
    final DiscoveryActivity activity;

    RefreshClickListener(DiscoveryActivity a)
    {
        activity = a;
    }

    public void onClick(View view) {
        activity.startScan();
    }
}
