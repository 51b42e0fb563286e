package com.sina.weibo.sdk.a;

/**
 * Stand-in for the Weibo SDK's sign-in listener (names as the app implements them): a(Bundle) = done with the
 * token values (uid, access_token, expires_in), a() = cancelled, a(exception) = failed.
 */
public interface c {
	void a(android.os.Bundle values);

	void a();

	void a(com.sina.weibo.sdk.f.c exception);
}
