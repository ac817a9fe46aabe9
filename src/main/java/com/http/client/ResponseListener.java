package com.http.client;

public interface ResponseListener {
	public void onResponse(HttpResponse response);
	
	public void onError(Throwable error);
}
