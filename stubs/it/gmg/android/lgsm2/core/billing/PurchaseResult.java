package it.gmg.android.lgsm2.core.billing;

/**
 * Part of the billing stand-in (see PurchaseHelper): the outcome of a billing call.
 */
public class PurchaseResult {
	public static final int OK = 0, ITEM_UNAVAILABLE = 4;
	private final int response;

	public PurchaseResult(int response) {
		this.response = response;
	}

	public int getResponse() {
		return response;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
