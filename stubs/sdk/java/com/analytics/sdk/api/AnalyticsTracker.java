// Stand-in for an analytics SDK's event log: records nothing.
package com.analytics.sdk.api;

public final class AnalyticsTracker {

	public static void log(String event) {
	}
}
