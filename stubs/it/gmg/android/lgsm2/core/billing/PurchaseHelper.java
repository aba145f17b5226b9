package it.gmg.android.lgsm2.core.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's billing service, which is not rebuilt. It answers unpaid: setup
 * succeeds, no purchase is owned, and a purchase flow ends in a failure result. Only a test's own
 * call to recordOwned adds an owned purchase.
 */
public class PurchaseHelper {
	public interface OnSetupFinishedListener {
		void onSetupFinished(PurchaseResult result);
	}

	public interface OnQueryFinishedListener {
		void onQueryFinished(PurchaseResult result, List<Purchase> owned);
	}

	public interface OnPurchaseFinishedListener {
		void onPurchaseFinished(PurchaseResult result, Purchase purchase);
	}

	private final List<Purchase> owned = new ArrayList<>();

	public PurchaseHelper(Context context) {
	}

	/** For tests only: the store now reports this purchase as owned. */
	public void recordOwned(Purchase purchase) {
		owned.add(purchase);
	}

	public void startSetup(OnSetupFinishedListener listener) {
		listener.onSetupFinished(new PurchaseResult(PurchaseResult.OK));
	}

	public void queryPurchases(OnQueryFinishedListener listener) {
		listener.onQueryFinished(new PurchaseResult(PurchaseResult.OK),
				new ArrayList<>(owned));
	}

	public void launchPurchase(Activity activity, String sku, int requestCode,
			OnPurchaseFinishedListener listener, String payload) {
		listener.onPurchaseFinished(new PurchaseResult(PurchaseResult.ITEM_UNAVAILABLE), null);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
