// Stand-in for the analytics SDK's custom-event call: records nothing.
package com.stats.sdk;

import android.content.Context;

public final class UrlOpener {

	public static void open(Context context, String event) {
	}
}
