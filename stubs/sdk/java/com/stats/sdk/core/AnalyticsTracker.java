// Stand-in for the session analytics SDK: records nothing.
package com.stats.sdk.core;

import android.app.Activity;

public final class AnalyticsTracker {

	public static void init(Activity activity) {
	}

	public static void start() {
	}

	public static void setDeviceId(String id) {
	}

	public static void onResume(Activity activity) {
	}
}
