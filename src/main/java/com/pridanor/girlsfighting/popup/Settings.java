package com.pridanor.girlsfighting.popup;

/** Further build switches, off in the Android build. */
public final class Settings {
	public static boolean analyticsEnabled;
	public static boolean debugMode;
}
