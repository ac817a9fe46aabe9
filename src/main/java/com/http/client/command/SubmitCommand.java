package com.http.client.command;

import com.http.codec.ParamCodec;

public abstract class SubmitCommand extends ApiCommand {

	private int userId;
	private long score;
	private int level;

	public SubmitCommand(int userId, long score, int level) {
		this.userId = userId;
		this.score = score;
		this.level = level;
	}

	public abstract void onSubmit(long timestamp);

	@Override
	public final void handleResponse(String response) {
		Object[] params = ParamCodec.decode(response, new Class[] { Integer.TYPE, Long.TYPE }); 
		try {
			int id = (Integer) params[0];
			onSubmit((Long) params[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final String buildCommand() {
		return ParamCodec.join(ApiCommand.lowerCase ? "sub" : "Submit", userId, score,
				level);
	}

}
