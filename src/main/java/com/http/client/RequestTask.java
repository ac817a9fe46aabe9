package com.http.client;

import java.net.HttpURLConnection;

final class RequestTask implements Runnable {

	private final ResponseListener callback;

	private final HttpURLConnection connection;

	final HttpClient client;

	RequestTask(HttpClient client, HttpURLConnection connection,
			ResponseListener callback) {
		this.client = client;
		this.connection = connection;
		this.callback = callback;
	}

	@Override
	public final void run() {
		try {
			connection.connect();
			HttpResponse response = new HttpResponse(connection);
			this.callback.onResponse(response);
		} catch (Exception ex) {
			callback.onError(ex);
		} finally {
			connection.disconnect();
		}
	}

}
