package com.http.client;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

final class HttpResponse {

	private InputStream stream;
	private HttpURLConnection connection;

	private ResponseCode code;

	public HttpResponse(HttpURLConnection connection) {
		this.connection = connection;
		try {
			this.stream = connection.getInputStream();
		} catch (IOException ex1) {
			this.stream = connection.getErrorStream();
		}
		
		try {
			// Read response code
			this.code = new ResponseCode(connection.getResponseCode());
		} catch (IOException ex) {
			this.code = new ResponseCode(-1);
		}
		
	}

	public final String readBody() {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				this.stream));
		try {
			int contentLength = connection.getContentLength();
			StringBuilder b;
			if (contentLength > 0) {
				b = new StringBuilder(contentLength);
			} else {
				b = new StringBuilder();
			}
			String line;
			while ((line = reader.readLine()) != null) {
				b.append(line);
			}
			return b.toString();
		} catch (IOException ex) {
			// An unreadable body is returned as empty
			return "";
		} finally {
			IoUtils.close(reader);
		}
	}

	public final ResponseCode getCode() {
		return this.code;
	}
}
