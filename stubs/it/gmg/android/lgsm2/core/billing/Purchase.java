package it.gmg.android.lgsm2.core.billing;

/**
 * Part of the billing stand-in (see PurchaseHelper): an owned item with its order id.
 */
public class Purchase {
	private final String sku, orderId, payload;

	public Purchase(String sku, String orderId, String payload) {
		this.sku = sku;
		this.orderId = orderId;
		this.payload = payload;
	}

	public String getSku() {
		return sku;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPayload() {
		return payload;
	}
}
