// Stand-in for an analytics SDK's real-money payment report: records nothing.
package com.thirdparty.analytics.sdk;

public final class AnalyticsTracker {

	public static void trackPurchase(double price, String title, double amount, int source) {
	}
}
