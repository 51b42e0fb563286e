package com.umeng.socialize.c;

/**
 * Stand-in for the Umeng social SDK's exception (name as the app imports it): why a sign-in failed.
 */
public class a extends RuntimeException {

	public a(String message) {
		super(message);
	}
}
