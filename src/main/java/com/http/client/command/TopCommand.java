package com.http.client.command;

import com.http.codec.ParamCodec;

public abstract class TopCommand extends ApiCommand {

	private int category;
	private long timestamp;

	public TopCommand(int category, long timestamp) {
		this.category = category;
		this.timestamp = timestamp;
	}

	public abstract void onTop(int category, long timestamp, String[][] top);

	@Override
	public final void handleResponse(String response) {
		Object[] params = ParamCodec.decode(response, new Class[] { Integer.TYPE, Long.TYPE, String[][].class});
		try {
			onTop((Integer) params[0], (Long) params[1], (String[][]) params[2]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final String buildCommand() {
		return ParamCodec.join(ApiCommand.lowerCase ? "top" : "Toptenz", category, timestamp);
	}

}
