package com.sina.weibo.sdk.g;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.a.b;
import com.sina.weibo.sdk.net.g;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Weibo SDK's users request (names as the app calls them). Weibo is not rebuilt: the profile of
 * the signed-in stand-in user is posted to the listener as JSON (see {@link com.sina.weibo.sdk.g.b.w#a}).
 */
public class f {

	public f(Context context, String appKey, b token) {
	}

	/** Fetches the profile of the user with this uid. */
	public void a(long uid, final g listener) {
		// No request is sent: any uid is echoed back with fixed profile values, and a(exception)
		// is never called here.
		final JSONObject o = new JSONObject();
		try {
			o.put("id", String.valueOf(uid));
			o.put("name", "微博用户");
			o.put("gender", "m");
			o.put("avatar", "");
			o.put("avatar_large", "");
			o.put("description", "");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.a(o.toString());
			}
		});
	}
}
