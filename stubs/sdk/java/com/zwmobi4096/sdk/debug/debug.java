// Stand-in for the billing SDK's logger: writes to the Android log.
package com.zwmobi4096.sdk.debug;

import android.util.Log;

public final class debug {

	public static void out(String text) {
		Log.d("sdk", text);
	}
}
