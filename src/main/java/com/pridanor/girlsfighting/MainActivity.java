/*
 * Android activity that hosts the libGDX game and connects platform services to it. onCreate
 * stores itself in the static instance and starts the game. It then installs the SDK callback,
 * payment bridge and activity holder into static fields that game code reads. After that it starts
 * a background service, records device details in DebugFlags, and initializes analytics and the
 * payment SDK. The lifecycle callbacks forward to the SDK, and a static main-thread Handler routes
 * purchase requests to the payment bridge.
 */
package com.pridanor.girlsfighting;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.pridanor.girlsfighting.notification.BgService;
import com.pridanor.girlsfighting.popup.DebugFlags;
import com.pridanor.girlsfighting.popup.GameContext;
import com.pridanor.girlsfighting.popup.RankCallback;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.stats.sdk.core.AnalyticsTracker;
import com.zwmobi4096.sdk.Sdk;

import java.io.File;

public class MainActivity extends AndroidApplication {

	/**
	 * Set in onCreate; static helpers here and in other classes dereference it, so they must not
	 * run before onCreate.
	 */
	static MainActivity instance;

	public static Handler handler = new MainHandler();

	static RankCallback paymentBridge;

	/**
	 * Broadcasts a media scan for the given file so it shows up in the gallery, then shows a
	 * success toast; requires instance to be set.
	 */
	public static void scanSavedImage(String fullyQualifiedFileName) {
		Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
		File file = new File(fullyQualifiedFileName);
		Uri contentUri = Uri.fromFile(file);
		intent.setData(contentUri);
		instance.sendBroadcast(intent);
		Toast.makeText(instance, "截图成功，已保存在手机相册中。", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Any exception, including a missing connectivity service, counts as no network.
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Sdk.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

		// Assigned before initialize and before the helpers below, because PayHandler and
		// SdkCallbacks read instance.
		instance = this;
		initialize(new GameMain(), config);
		GameMain.sdkCallback = new SdkCallbacks(instance);
		GameContext.dataStore = new ActivityHolder(this);
		startService(new Intent(instance, BgService.class));
		paymentBridge = new PayHandler(instance);

		// The empty-string prefix turns a null result into the text "null" instead of leaving the
		// field null.
		DebugFlags.deviceId = "" + ((TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		DebugFlags.deviceModel = "" + Build.MODEL;
		DebugFlags.networkAvailable = isNetworkAvailable(instance);
		DebugFlags.androidPlatform = true;

		AnalyticsTracker.init(this);
		AnalyticsTracker.start();
		AnalyticsTracker.setDeviceId(Settings.Secure.getString(this.getContext().getContentResolver(), Settings.Secure.ANDROID_ID));

		Sdk.init(this);
		Sdk.registerHandler(new SdkMessageHandler(this));
		// Asks the SDK for remote configuration; SdkMessageHandler applies the reply when it
		// arrives.
		SdkRequester.sendRequest("get_config_new");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Sdk.close();
	}

	@Override
	protected void onPause() {
		Sdk.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sdk.onResume();
		AnalyticsTracker.onResume(this);
	}

}
