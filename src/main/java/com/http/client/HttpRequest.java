package com.http.client;

import java.util.HashMap;
import java.util.Map;

public final class HttpRequest {

	private int timeout = 0;
	private String url;
	private Map headers;
	private String body;

	public HttpRequest() {
		this.headers = new HashMap();
	}

	public final void setDefaultTimeout() {
		this.timeout = 10000;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final void addHeader(String key, String value) {
		this.headers.put(key, value);
	}

	public final int getTimeout() {
		return this.timeout;
	}

	public final void setBody(String body) {
		this.body = body;
	}

	public final String getUrl() {
		return this.url;
	}

	public final String getBody() {
		return this.body;
	}

	public final Map getHeaders() {
		return this.headers;
	}
}
