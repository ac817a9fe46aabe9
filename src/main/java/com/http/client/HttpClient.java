package com.http.client;

import com.http.client.command.ApiCommand;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import lib.codec.url.UrlEncoder;

public final class HttpClient {

	static boolean busy;

	private static HttpClient instance = new HttpClient();

	public static void send(ApiCommand retry, String url) {
		if (busy) {
			return;
		}
		busy = true;

		HttpRequest request = new HttpRequest();
		request.setDefaultTimeout();
		request.setUrl("http://" + url);
		request
				.setBody(UrlEncoder.encode(retry.buildCommand(), "UTF-8")
						.replace("+", "%2B"));
		request.addHeader("User-Agent", "SG");
		instance.execute(request, new ApiCallback(retry));
	}

	private final ExecutorService executor = Executors.newCachedThreadPool();

	private HttpClient() {
	}

	private void execute(HttpRequest request, ResponseListener callback) {
		if (request.getUrl() == null) {
			callback.onError(new RuntimeException(
					"can't process a HTTP request without URL set"));
			return;
		}
		try {
			String url = request.getUrl();

			String body = request.getBody();
			if (body != null && !"".equals(body)) {
				body = "?" + body;
			} else {
				body = "";
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url + body)
					.openConnection();

			conn.setRequestMethod("GET");

			for (Iterator iter = request.getHeaders().entrySet().iterator(); iter
					.hasNext();) {
				Entry<String, String> element = (Entry) iter.next();
				conn.addRequestProperty(element.getKey(), element.getValue());
			}
			conn.setConnectTimeout(request.getTimeout());
			conn.setReadTimeout(request.getTimeout());

			// execute it
			executor.submit(new RequestTask(this, conn, callback));
		} catch (Exception ex) {
			callback.onError(ex);
		}
	}

}
