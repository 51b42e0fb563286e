package com.umeng.socialize.weixin.a;

import android.content.Context;

/**
 * Stand-in for the Umeng social SDK's WeChat handler (name as the app imports it). {@link #i()} adds WeChat to
 * the SDK; the stand-in service serves every platform already, so it does nothing.
 */
public class a {

	public a(Context context, String appId, String appSecret) {
	}

	public void i() {
	}
}
