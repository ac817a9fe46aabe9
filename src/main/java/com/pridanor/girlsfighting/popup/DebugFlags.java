package com.pridanor.girlsfighting.popup;

/**
 * Build and runtime switches. The defaults are the Android build's: the values PayHandler sets,
 * the licence check on, and no debug, cheat, test or tracking paths.
 */
public final class DebugFlags {
	// Set by PayHandler.
	public static boolean logEnabled = false;
	public static boolean testMode = false;
	public static boolean cheatsEnabled = false;
	public static boolean payEnabled = true;
	public static boolean startWithGameScreen = true;
	public static boolean showLogo = false;
	public static boolean sdkEnabled = true;

	// Set by MainActivity, SdkCallbacks and SdkMessageHandler.
	public static String deviceId;
	public static String deviceModel;
	public static boolean networkAvailable;
	public static boolean androidPlatform = true;
	public static boolean moreGameSupported;
	public static boolean exitGameSupported;
	public static boolean showNotice;
	public static boolean exitCancelled;

	/** The licence check stays on. */
	public static boolean safeCheckEnabled = true;
	/** Where the licence check asks; the start (Play) and the tests (Taps) point it at the licence server stand-in, which refuses. */
	public static String safeCheckUrl = "http://sdk.paygate.example/pay/api.php";
	/** host:port the online ranking commands are sent to; the ranking stand-in listens here. */
	public static String rankServerHost = "localhost:8765";

	public static boolean altFlow;
	public static boolean alternateShop;
	public static boolean analytics;
	public static boolean analyticsEnabled;
	public static boolean autoReturn;
	public static boolean blockPurchase;
	public static boolean debugLog;
	public static boolean debugTrace;
	public static boolean directExit;
	public static boolean gemPurchase;
	public static boolean heroRewards;
	public static boolean hudHidden;
	public static boolean logClicks;
	public static boolean lowPriceMode;
	public static boolean oneYuanPack;
	public static boolean periodicCheckDisabled;
	public static boolean questEnabled;
	public static boolean rechargeOfferEnabled;
	public static boolean sdkLogging;
	public static boolean showDiamondTip;
	public static boolean showPrompts;
	public static boolean skipTutorial;
	public static boolean statsEnabled;
	public static boolean trackEvents;
	public static boolean tracking;
	public static boolean trackingEnabled;
	public static boolean trialHeroReward;
}
