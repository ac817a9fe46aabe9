// Stand-in for the carrier billing SDK (com.zwmobi4096.sdk), which this machine does not have.
// It answers through the Handler given to registerHandler, as the real SDK does: every pay() is
// answered unpaid, and each req() from the method it was sent.
package com.zwmobi4096.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Sdk {

	static Handler handler;

	public static void init(Activity activity) {
	}

	public static void registerHandler(Handler messageHandler) {
		handler = messageHandler;
	}

	/** Asks the SDK for a service; the JSON names it under "method". */
	public static void req(String json) {
		try {
			String method = new JSONObject(json).getString("method");
			JSONObject reply = new JSONObject().put("method", method);
			if ("get_config_new".equals(method)) {
				answer(0, reply.put("data", new JSONObject().put("payscreen", "A")));
			} else if ("get_support".equals(method)) {
				answer(0, reply.put("data", new JSONArray().put("exit_game")));
			} else if ("exit_game".equals(method)) {
				// No exit dialog here: the player stays in the game.
				answer(1, reply);
			}
		} catch (JSONException e) {
			com.zwmobi4096.sdk.debug.debug.out("bad request " + json);
		}
	}

	/** Every payment is refused: nothing is paid on this machine. */
	public static int pay(String toolNumber, int priceFen, String action, String title, String prompt) {
		try {
			answer(1, new JSONObject().put("method", "pay_result").put("data", new JSONObject().put("tool", toolNumber).put("fee", priceFen)));
		} catch (JSONException e) {
			com.zwmobi4096.sdk.debug.debug.out("bad payment " + toolNumber);
		}
		return -1;
	}

	private static void answer(int what, JSONObject reply) {
		if (handler != null) {
			handler.obtainMessage(what, reply.toString()).sendToTarget();
		}
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void close() {
		handler = null;
	}
}
