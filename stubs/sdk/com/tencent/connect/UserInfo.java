package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ SDK's profile request. QQ is not rebuilt: the signed-in stand-in user's profile (nickname,
 * gender, avatar) is posted to the listener.
 */
public class UserInfo {

	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(final IUiListener listener) {
		// Every token gets the same profile, and onError is never called here, unlike the SDK's
		// network request.
		final JSONObject profile = new JSONObject();
		try {
			profile.put("nickname", "QQ用户");
			profile.put("gender", "男");
			profile.put("figureurl_qq_2", "");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(profile);
			}
		});
	}
}
