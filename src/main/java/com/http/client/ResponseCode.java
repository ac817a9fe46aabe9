package com.http.client;

public final class ResponseCode {

	int code;

	public ResponseCode(int code) {
		this.code = code;
	}
}
