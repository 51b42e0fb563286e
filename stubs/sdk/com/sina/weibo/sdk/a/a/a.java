package com.sina.weibo.sdk.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.a.c;

/**
 * Stand-in for the Weibo SDK's sign-in handler (names as the app calls them). Weibo is not rebuilt: sign-in
 * succeeds at once as one stand-in user with a numeric uid, handing the app the token values its own login needs.
 */
public class a {

	public a(Activity activity, a_2 authInfo) {
	}

	/** Signs in and posts the token values (uid, access_token, expires_in) to the listener. */
	public void a(final c listener) {
		final Bundle values = new Bundle();
		values.putString("uid", "1000000001");
		// Each call makes a new token from the clock, not one issued by Weibo's server as in the
		// SDK.
		values.putString("access_token", "standin-token-" + System.currentTimeMillis());
		values.putString("expires_in", "157679999");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.a(values);
			}
		});
	}

	/** Takes the result of the Weibo app's sign-in screen; none runs here. */
	public void a(int requestCode, int resultCode, Intent data) {
	}
}
