package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's service factory (name as the app imports it). The platforms behind it
 * (WeChat, QQ, Weibo) are not rebuilt: sign-in succeeds as one stand-in user, handing the app the open id, token
 * and name its own login needs, and a share reports success.
 */
public class a_2 {

	/** The stand-in user's open id on every platform. */
	static final String OPEN_ID = "standin-wx-openid-1";

	private static final UMSocialService service = new Service();

	/** The service for the descriptor ("com.umeng.login"); one serves all. */
	public static UMSocialService a(String descriptor) {
		return service;
	}

	static final class Service implements UMSocialService {

		@Override
		public void a(Context context, final p platform, final SocializeListeners.UMAuthListener listener) {
			final Bundle values = new Bundle();
			values.putString("uid", OPEN_ID);
			values.putString("openid", OPEN_ID);
			values.putString("access_token", "standin-token-" + System.currentTimeMillis());
			values.putLong("expires_in", 7200L);
			values.putLong("refresh_token_expires", 30 * 24 * 3600L);
			post(new Runnable() {
				@Override
				public void run() {
					listener.b(platform);
					listener.a(values, platform);
				}
			});
		}

		@Override
		public void a(Context context, p platform, final SocializeListeners.UMDataListener listener) {
			final Map<String, Object> info = new HashMap<String, Object>();
			info.put("openid", OPEN_ID);
			info.put("unionid", OPEN_ID);
			info.put("nickname", "微信用户");
			info.put("sex", "m");
			info.put("headimgurl", "");
			post(new Runnable() {
				@Override
				public void run() {
					listener.b();
					listener.a(200, info);
				}
			});
		}

		@Override
		public void a(Context context, p platform, final SocializeListeners.SocializeClientListener listener) {
			post(new Runnable() {
				@Override
				public void run() {
					listener.a();
					listener.a(200, new ay());
				}
			});
		}

		@Override
		public void a(Context context, final p platform, String title, String text, String url, UMImage image,
				final SocializeListeners.SnsPostListener listener) {
			// With no listener this returns before anything is posted, while Umeng's SDK still
			// carries out the share and just reports to no one.
			if (listener == null) {
				return;
			}
			post(new Runnable() {
				@Override
				public void run() {
					listener.a();
					listener.a(platform, 200, new ay());
				}
			});
		}

		private static void post(Runnable r) {
			new Handler(Looper.getMainLooper()).post(r);
		}
	}
}
