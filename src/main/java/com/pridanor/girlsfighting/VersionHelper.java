/*
 * Returns the SDK callback's version name, or "00" if that callback has not been installed yet.
 */
package com.pridanor.girlsfighting;

public final class VersionHelper {

	public static String getVersionName() {
		if (GameMain.sdkCallback != null) {
			return GameMain.sdkCallback.getVersionName();
		} else {
			return "00";
		}
	}

}
