// Stand-in for the analytics SDK's virtual-currency spend report: records nothing.
package com.stats.sdk.api;

public final class PurchaseTracker {

	public static void trackPurchase(String item, double amount) {
	}
}
