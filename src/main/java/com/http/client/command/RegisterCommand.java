package com.http.client.command;

import com.http.codec.ParamCodec;

public abstract class RegisterCommand extends ApiCommand {

	private String username;
	private int accountType;
	private String nickname;
	private String password;
	private byte flags;

	public RegisterCommand(String username, int accountType, String nickname,
			String password, byte flags) {
		this.username = username;
		this.accountType = accountType;
		this.nickname = nickname;
		this.password = password;
		this.flags = flags;
	}

	public abstract void onRegister(int userId, long timestamp);

	@Override
	public final void handleResponse(String response) {
		Object[] params = ParamCodec.decode(response, new Class[] { Integer.TYPE, Long.TYPE });
		try {
			onRegister((Integer) params[0], (Long) params[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final String buildCommand() {
		return ParamCodec.join(ApiCommand.lowerCase ? "reg" : "Register", username, accountType,
				nickname, password, flags);
	}

}
