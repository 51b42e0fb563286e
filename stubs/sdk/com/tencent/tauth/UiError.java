package com.tencent.tauth;

/**
 * Stand-in for the QQ SDK's error: code, message and detail of a failed request.
 */
public class UiError {

	public int errorCode;
	public String errorMessage;
	public String errorDetail;
}
