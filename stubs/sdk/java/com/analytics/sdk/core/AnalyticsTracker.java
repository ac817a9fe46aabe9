// Stand-in for an analytics SDK's virtual-currency spend report: records nothing.
package com.analytics.sdk.core;

public final class AnalyticsTracker {

	public static void trackPurchase(String item, double amount) {
	}
}
