/*
 * Receives the result of the purchase query that IrConnectionListener starts. A failed query
 * changes nothing. An owned item whose SKU equals deviceType, and which the activity's
 * sendRemoteCommand accepts, sets Settings.adEnabled and the activity's orderNumber.
 */
package it.gmg.android.lgsm2;

import java.util.List;

import it.gmg.android.lgsm2.core.billing.Purchase;
import it.gmg.android.lgsm2.core.billing.PurchaseHelper;
import it.gmg.android.lgsm2.core.billing.PurchaseResult;

class RemoteEventListener implements PurchaseHelper.OnQueryFinishedListener {
    final DeviceSelectionActivity activity;

    RemoteEventListener(DeviceSelectionActivity a)
    {
        activity = a;
    }

    @Override
    public void onQueryFinished(PurchaseResult result, List<Purchase> owned)
    {
        if(result.isFailure())
            return;
        // Owning the deviceType item makes this the full version; otherwise it stays lite.
        for(Purchase purchase : owned)
        {
            if(purchase.getSku().equals(DeviceSelectionActivity.deviceType) && activity.sendRemoteCommand(purchase))
            {
                Settings.adEnabled = true;
                // When several purchases match, the order id of the last accepted one stays.
                activity.orderNumber = purchase.getOrderId();
            }
        }
    }
}
