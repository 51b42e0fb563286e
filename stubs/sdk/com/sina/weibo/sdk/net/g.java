package com.sina.weibo.sdk.net;

/**
 * Stand-in for the Weibo SDK's request listener (names as the app implements them): a(String) = the reply text,
 * a(exception) = failed.
 */
public interface g {
	void a(String response);

	void a(com.sina.weibo.sdk.f.c exception);
}
