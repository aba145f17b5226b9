/*
 * Purchase-finished callback. A failed result returns before the purchase is read. A purchase
 * whose SKU equals DeviceSelectionActivity.deviceType starts remoteController.queryPurchases with
 * remoteCallback.
 */
package it.gmg.android.lgsm2;

import it.gmg.android.lgsm2.core.billing.Purchase;
import it.gmg.android.lgsm2.core.billing.PurchaseHelper;
import it.gmg.android.lgsm2.core.billing.PurchaseResult;

class RemoteResponseListener implements PurchaseHelper.OnPurchaseFinishedListener {
    final DeviceSelectionActivity activity;

    RemoteResponseListener(DeviceSelectionActivity a)
    {
        activity = a;
    }

    @Override
    public void onPurchaseFinished(PurchaseResult result, Purchase purchase)
    {
        if(result.isFailure()) 
        {
            return;
        }
        if(purchase.getSku().equals(DeviceSelectionActivity.deviceType)){
            activity.remoteController.queryPurchases(activity.remoteCallback);
        }
    }
}
