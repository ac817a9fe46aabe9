package com.zwmobi4096.sdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tests only: the billing stand-in as a paying player meets it. It stands between the stand-in and the
 * game's Handler and turns each refused payment into the paid reply the SDK sends; the stand-in itself
 * stays unpaid, and off() gives the game's Handler back.
 */
public final class PaidBilling {

	private static Handler game;

	public static void on() {
		game = Sdk.handler;
		final Handler target = game;
		Sdk.handler = new Handler(Looper.getMainLooper(), msg -> {
			String reply = (String) msg.obj;
			try {
				JSONObject json = new JSONObject(reply);
				if (msg.what == 1 && "pay_result".equals(json.getString("method"))) {
					JSONObject data = json.getJSONObject("data");
					json.put("data", new JSONObject().put("order", "test" + System.nanoTime()).put("id", data.get("tool"))
							.put("fee_id", data.get("fee")).put("item_name", data.get("tool")));
					target.obtainMessage(0, json.toString()).sendToTarget();
					return true;
				}
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			target.obtainMessage(msg.what, reply).sendToTarget();
			return true;
		});
	}

	public static void off() {
		if (game != null) Sdk.handler = game;
		game = null;
	}
}
