package com.http.codec;

public enum ResultCode {
	OK(200, "OK"), 
	
	SERVER_ERROR(161, "Server Error"), 
	CONTINUE(162, "Continue"), 
	METHOD_NOT_ALLOWED(
			163, "Method Not Allowed"), 
	SERVER_GET_REQUEST_ERROR(164, "Server [getRequestCommand] Error"), 
	SERVER_DO_REQUEST_ERROR(165, "Server [doRequest] Error"), 
	SERVER_ERROR_BASE64(166, "Server Base64Decode Error"), 
	SERVER_ERROR_RMI(167, "Server RMI Error"),
	NOT_ENOUGH_DB_CONNECTION(168, "Not Enough DB Connection"), 
	CREATE_NEW_USER_ERROR(169, "Create New User Error"), 
	LOGIN_FAILED(170, "Login Failed"), 
	SERVER_NOT_EXIST(171, "Server Not Exist"),
	NOT_HTTP_REQUEST(172, "Not HttpRequest"),
	UNKNOWN_ERROR(199, "Unknown Error");

	private int code;
	private String message;

	ResultCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public static ResultCode fromCode(int code) {
		for (ResultCode resultCode : values()) {
			if (resultCode.code == code)
				return resultCode;
		}

		return null;
	}
}
