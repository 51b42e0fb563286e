package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's entry point. QQ sign-in is not rebuilt: it succeeds at once as one stand-in user,
 * handing the app the open id and token its own login needs.
 */
public class Tencent {

	private final QQToken token;

	private Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isSessionValid() {
		// This checks only that a token is set and never its expiry, unlike the SDK, which also
		// needs the token to be unexpired.
		return token.getAccessToken() != null;
	}

	/** Signs in and posts the token values (openid, access_token, expires_in) to the listener; returns 0. */
	public int login(Activity activity, String scope, final IUiListener listener) {
		// The activity and scope are ignored and no QQ sign-in screen opens; each call replaces
		// the token with a new one.
		token.setToken("standin-qq-openid-1", "standin-token-" + System.currentTimeMillis(), 7776000L);
		final JSONObject response = new JSONObject();
		try {
			response.put("openid", token.getOpenId());
			response.put("access_token", token.getAccessToken());
			response.put("expires_in", token.getExpireTimeInSecond());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		});
		return 0;
	}

	public QQToken getQQToken() {
		return token;
	}

	public String getOpenId() {
		return token.getOpenId();
	}
}
