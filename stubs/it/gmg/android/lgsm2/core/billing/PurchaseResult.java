package it.gmg.android.lgsm2.core.billing;

/**
 * Part of the billing stand-in (see PurchaseHelper): the outcome of a billing call.
 */
public class PurchaseResult {
	public static final int OK = 0, USER_CANCELED = 1, ITEM_UNAVAILABLE = 4;
	private final int response;
	private final String message;

	public PurchaseResult(int response, String message) {
		this.response = response;
		this.message = message;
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

	@Override
	public String toString() {
		return response + " " + message;
	}
}
