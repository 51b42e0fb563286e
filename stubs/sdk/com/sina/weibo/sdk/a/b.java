package com.sina.weibo.sdk.a;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stand-in for the Weibo SDK's access token (names as the app calls them): the user's numeric uid, the token and
 * its expiry time in milliseconds.
 */
public class b {

	private String uid = "";
	private String token = "";
	private long expiresTime;

	/** Reads the token values a sign-in gave (uid, access_token, expires_in in seconds). */
	public static b a(Bundle values) {
		b t = new b();
		t.b(values.getString("uid", ""));
		t.c(values.getString("access_token", ""));
		t.a(System.currentTimeMillis() + Long.parseLong(values.getString("expires_in", "0")) * 1000L);
		return t;
	}

	/** Whether the token is set and not expired. */
	public boolean a() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	/** The uid. */
	public String c() {
		return uid;
	}

	/** The token. */
	public String d() {
		return token;
	}

	/** The expiry time. */
	public long f() {
		return expiresTime;
	}

	public void b(String uid) {
		this.uid = uid;
	}

	public void c(String token) {
		this.token = token;
	}

	public void a(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
