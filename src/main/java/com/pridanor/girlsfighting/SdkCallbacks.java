/*
 * Implements the game's Logger interface on top of Android and SDK services. It sends named
 * requests to the SDK, posts purchases to the main handler, and opens URLs and the dialer. It also
 * reports memory, version, package, signing and network details. Most methods read
 * MainActivity.instance, so they need onCreate to have run.
 */
package com.pridanor.girlsfighting;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;

import com.pridanor.girlsfighting.core.Logger;
import com.pridanor.girlsfighting.popup.DebugFlags;
import com.stats.sdk.UrlOpener;

public final class SdkCallbacks implements Logger {
	
	public Context context; 

	public SdkCallbacks(Context context) {
		this.context = context;
	}

	@Override
	public final void openMoreGame() {
		SdkRequester.sendRequest("more_game");
	}

	@Override
	public final void startPurchase(int index) {
		// Message 0 carries the item index; MainHandler turns it into a payment call on the main
		// thread.
		Message msg = MainActivity.handler.obtainMessage(0, Integer.valueOf(index));
	    MainActivity.handler.sendMessage(msg);
	}
	
	@Override
	public final void recordEvent(String event) {
		UrlOpener.open(context, event);
	}
	
	@Override
	public final void exitApp(boolean isForce) {
		// A forced exit finishes the activity and ends the process. Otherwise the method sends
		// message 1, which MainHandler does not act on, and asks the SDK for its exit flow;
		// SdkMessageHandler handles the reply.
		if (isForce) {
			MainActivity.instance.finish();
			System.exit(0);
		} else {
			Message msg = MainActivity.handler.obtainMessage(1);
		    MainActivity.handler.sendMessage(msg);
			SdkRequester.sendRequest("exit_game");
		}
	}
	
	@Override
	public final void promptPlayerName() {
		MainActivity.paymentBridge.onFinish();
	}
	
	@Override
	public void notifyScreenshotSaved(String fileName) {
		MainActivity.scanSavedImage(fileName);
	}
	
	@Override
	public final void notifyPause() {
		SdkRequester.sendRequest("pause_game");
	}
	
	@Override
	public final void dialPhone(String fullNumber) {
		Intent intent = new Intent(Intent.ACTION_DIAL);
		Uri data = Uri.parse("tel:" + fullNumber);
		intent.setData(data);
		MainActivity.instance.startActivity(intent);
	}
	
	@Override
	public final long getAvailableMemory() {
		// Returns the number of bytes the system reports as available.
		ActivityManager activityManager = (ActivityManager) MainActivity.instance.getSystemService("activity"); //获取系统服务来获取可用内存大小
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memInfo); //获取可用内存
		return memInfo.availMem;
	}
	
	@Override
	public final String getVersionName() {
		try {
			PackageManager pm = MainActivity.instance.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(MainActivity.instance.getPackageName(), 0);
			return pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty string signals that the version lookup failed.
		return "";
	}
	
	@Override
	public final String getPackageName() {
		return MainActivity.instance.getPackageName();
	}
	
	@Override
	public final byte[] getSignature() {
		PackageManager pm = MainActivity.instance.getPackageManager();
	    PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(MainActivity.instance.getPackageName(), PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		// Uses only the first signing certificate; returns null if the package lookup fails.
		return pi.signatures[0].toByteArray();
	}
	
	@Override
	public final String getChannel() {
		return "testtt03";
	}
	
	@Override
	public final void exit() {
		exitApp(false);
	}
	
	@Override
	public final boolean checkNetwork() {
		// Refreshes the cached flag on every call as well as returning it.
		DebugFlags.networkAvailable = MainActivity.isNetworkAvailable(MainActivity.instance);
		return DebugFlags.networkAvailable;
	}

	@Override
	public final boolean needsSafeCheck() {
		return true;
	}

	@Override
	public final String getProductId() {
		return getPackageName();
	}

	@Override
	public final void reset() {
		SdkRequester.sendRequest("reset");
	}

	@Override
	public final void closeConnection() {
		SdkRequester.sendRequest("close_connection");
	}
	
}
