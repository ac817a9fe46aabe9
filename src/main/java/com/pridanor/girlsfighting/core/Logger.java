package com.pridanor.girlsfighting.core;

/**
 * The game's bridge to the platform (GameMain.sdkCallback): analytics, purchases, the billing
 * SDK, the phone and the package's own facts. MainActivity fills it with SdkCallbacks.
 */
public interface Logger {
	void openMoreGame();

	void startPurchase(int index);

	void recordEvent(String event);

	void exitApp(boolean isForce);

	void promptPlayerName();

	void notifyScreenshotSaved(String fileName);

	void notifyPause();

	void dialPhone(String fullNumber);

	long getAvailableMemory();

	String getVersionName();

	String getPackageName();

	byte[] getSignature();

	String getChannel();

	void exit();

	boolean checkNetwork();

	/** Whether the licence check (battle.SafeCheck) has to run; a real build always checks. */
	boolean needsSafeCheck();

	/** The product id the licence server knows this build by. */
	String getProductId();

	/** Asks the billing SDK to reset its state. */
	void reset();

	/** Asks the billing SDK to close its connection. */
	void closeConnection();
}
