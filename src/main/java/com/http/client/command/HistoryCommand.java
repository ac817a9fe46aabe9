package com.http.client.command;

import com.http.codec.ParamCodec;

public abstract class HistoryCommand extends ApiCommand {

	private int count;
	private long timestamp;

	public HistoryCommand(int count, long timestamp) {
		this.count = count;
		this.timestamp = timestamp;
	}

	public abstract void onHistory(String[][] history);

	@Override
	public final void handleResponse(String response) {
		Object[] params = ParamCodec.decode(response, String[][].class);
		try {
			onHistory((String[][]) params[0]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final String buildCommand() {
		return ParamCodec.join(ApiCommand.lowerCase ? "history" : "History", count, timestamp);
	}

}
