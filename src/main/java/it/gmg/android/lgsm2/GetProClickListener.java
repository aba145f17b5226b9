/*
 * Starts a purchase for DeviceSelectionActivity.deviceType with 19287 and keyCallback, and does
 * nothing while remoteController is null.
 */
package it.gmg.android.lgsm2;

import android.view.View;

class GetProClickListener implements View.OnClickListener
{
    final DeviceSelectionActivity activity;

    GetProClickListener(DeviceSelectionActivity a)
    {
        activity = a;
    }

    public void onClick(View v)
    {

        if(activity.remoteController!=null)
            activity.remoteController.launchPurchase(activity.activity, DeviceSelectionActivity.deviceType, 19287, activity.keyCallback, "");
    }
}
