package com.sina.weibo.sdk.f;

/**
 * Stand-in for the Weibo SDK's exception (name as the app imports it): why a request failed.
 */
public class c extends RuntimeException {

	public c(String message) {
		super(message);
	}
}
