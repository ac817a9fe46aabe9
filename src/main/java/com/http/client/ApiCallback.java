package com.http.client;

import com.http.client.command.ApiCommand;
import com.http.codec.ResultCode;

final class ApiCallback implements ResponseListener {

	private final ApiCommand command;

	ApiCallback(ApiCommand command) {
		this.command = command;
	}

	@Override
	public final void onResponse(HttpResponse response) {
		HttpClient.busy = false;
		ResultCode resultCode = ResultCode.fromCode(response.getCode().code);
		if (ResultCode.OK.equals(resultCode)) {
			try {
				String body = response.readBody();
				command.handleResponse(body);
				return;
			} catch (Exception ex) {
				// Treat as an error
			}
		}
		command.onFailure();
	}

	@Override
	public final void onError(Throwable error) {
		HttpClient.busy = false;
		command.onFailure();
		error.printStackTrace();
	}

}
