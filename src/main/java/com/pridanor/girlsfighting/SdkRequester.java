/*
 * Wraps a method name in a JSON request with a fixed action value and sends it to the SDK; JSON
 * errors are only logged.
 */
package com.pridanor.girlsfighting;

import com.zwmobi4096.sdk.Sdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkRequester {
	
	public static void sendRequest(String method) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("method", method);
			jsonObject.put("action", "com.zwmobi4096.sdk.test_pay1");
			Sdk.req(jsonObject.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
