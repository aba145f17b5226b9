package it.gmg.android.lgsm2.core;

import android.app.Activity;

import it.gmg.android.lgsm2.core.billing.PurchaseHelper;
import it.gmg.android.lgsm2.core.billing.PurchaseResult;
import it.gmg.android.lgsm2.util.Constants;

/**
 * Sets up the billing helper for the entry screen. initPending is true from start() until the
 * setup answers; initialized is set only when it succeeded.
 */
public class Initializer {
	public static boolean initialized = false, initPending = false;
	public static final String packageName = Constants.targetPackage;
	public InitListener listener;
	private final Activity activity;

	public Initializer(Activity activity) {
		this.activity = activity;
	}

	public void start() {
		initPending = true;
		final PurchaseHelper helper = new PurchaseHelper(activity);
		helper.startSetup(new PurchaseHelper.OnSetupFinishedListener() {
			public void onSetupFinished(PurchaseResult result) {
				initPending = false;
				initialized = result.isSuccess();
				if (listener != null)
					listener.onInitFinished(result, helper);
			}
		});
	}
}
