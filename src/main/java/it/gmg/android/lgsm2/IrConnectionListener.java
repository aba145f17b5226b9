package it.gmg.android.lgsm2;

import it.gmg.android.lgsm2.core.InitListener;
import it.gmg.android.lgsm2.core.billing.PurchaseHelper;
import it.gmg.android.lgsm2.core.billing.PurchaseResult;

class IrConnectionListener implements InitListener {
    final DeviceSelectionActivity activity;

    IrConnectionListener(DeviceSelectionActivity a)
    {
        activity = a;
    }

    @Override
    public void onInitFinished(PurchaseResult result, PurchaseHelper helper)
    {
        // A failed setup leaves its code for the "Android Code" line of the support email.
        if(result.isFailure())
        {
            Settings.statusText = String.valueOf(result.getResponse());
            return;
        }
        activity.remoteController = helper;
        helper.queryPurchases(activity.remoteCallback);
    }
}
