package com.http.client.command;

public abstract class ApiCommand {

	public static boolean lowerCase;

	public abstract void onFailure();
	
	public abstract void handleResponse(String response);
	
	public abstract String buildCommand();

}
