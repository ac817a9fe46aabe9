package com.pridanor.girlsfighting.popup;

/**
 * Further build switches. As in DebugFlags, the SDK is on and logging off in the Android build;
 * the rest are off.
 */
public final class Settings2 {
	public static boolean sdkEnabled = true;
	public static boolean logEnabled = false;
	public static boolean analyticsEnabled;
	public static boolean animationsEnabled;
	public static boolean autoContinue;
	public static boolean eventsEnabled;
	public static boolean inBattle;
	public static boolean purchased;
	public static boolean reportEnabled;
	public static boolean smoothMode;
	public static boolean soundEnabled;
	public static boolean statsEnabled;
}
