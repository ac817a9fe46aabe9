// Stand-in for a small JSON helper library: a JSON object over org.json without checked exceptions.
package com.sdk.json;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMap {

	private final JSONObject object;

	public JsonMap() {
		this(new JSONObject());
	}

	private JsonMap(JSONObject object) {
		this.object = object;
	}

	public static JsonMap parse(String text) {
		try {
			return new JsonMap(new JSONObject(text));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public JsonMap put(String key, Object value) {
		try {
			object.put(key, value instanceof JsonMap ? ((JsonMap) value).object : value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return this;
	}

	public String getString(String key) {
		return object.optString(key, null);
	}

	@Override
	public String toString() {
		return object.toString();
	}
}
