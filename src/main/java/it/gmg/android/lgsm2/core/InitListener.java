package it.gmg.android.lgsm2.core;

import it.gmg.android.lgsm2.core.billing.PurchaseHelper;
import it.gmg.android.lgsm2.core.billing.PurchaseResult;

/**
 * Told by Initializer when the billing helper's setup has answered.
 */
public interface InitListener {
	void onInitFinished(PurchaseResult result, PurchaseHelper helper);
}
