package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the Umeng social SDK's service (method names as the app calls them): sign-in, profile, sign-out
 * and share on a platform. Every outcome reaches the listener on the main thread.
 */
public interface UMSocialService {

	/** Signs in on the platform. */
	void a(Context context, p platform, SocializeListeners.UMAuthListener listener);

	/** Fetches the signed-in user's profile. */
	void a(Context context, p platform, SocializeListeners.UMDataListener listener);

	/** Signs out of the platform. */
	void a(Context context, p platform, SocializeListeners.SocializeClientListener listener);

	/** Shares a link with a title, text and picture (any may be null) to the platform; the listener may be null. */
	void a(Context context, p platform, String title, String text, String url, UMImage image,
			SocializeListeners.SnsPostListener listener);
}
