package com.sina.weibo.sdk.a;

import android.content.Context;

/**
 * Stand-in for the Weibo SDK's app registration (name as the app imports it): app key, redirect URI and scope
 * of the sign-in.
 */
public class a_2 {

	/**
	 * Every argument is ignored here; the SDK keeps them for the sign-in request.
	 */
	public a_2(Context context, String appKey, String redirectUri, String scope) {
	}
}
