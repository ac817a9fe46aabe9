package com.http.client.command;

import com.http.codec.ParamCodec;

public abstract class LoginCommand extends ApiCommand {

	private int userId;

	public LoginCommand(int userId) {
		this.userId = userId;
	}

	public abstract void onLogin(long test);

	@Override
	public final void handleResponse(String response) {
		Object[] params = ParamCodec.decode(response, new Class[] { Long.TYPE });
		try {
			onLogin((Long) params[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final String buildCommand() {
		return ParamCodec.join(ApiCommand.lowerCase ? "log" : "Login", userId);
	}

}
