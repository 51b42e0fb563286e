/*
 * Wraps one Umeng UMSocialService held by a static singleton. Each shareTo method picks a platform
 * constant and passes through share, which turns the picture string into a UMImage and calls the
 * service with the title, text, link and listener. The sign-on handlers are created once with the
 * instance and returned to any caller.
 */
package com.dorvimex.yueding.model.share;

import android.app.Activity;

import com.umeng.socialize.bean.p;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.a_2;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.sso.z;

/**
 * The app's one facade over the Umeng share service: shares a link with its title, text and
 * picture to a platform, and hands back the sign-on handler that takes a platform app's result in
 * onActivityResult.
 */
public class ShareManager {
	private static final ShareManager instance = new ShareManager();
	/**
	 * Built once, from the given descriptor string, when the class loads; every share goes through
	 * it.
	 */
	private final UMSocialService service = a_2.a("com.umeng.share");
	private final UMSsoHandler ssoHandler = new UMSsoHandler();
	private final z ssoResultHandler = new z();

	public static ShareManager getShareService() {
		return instance;
	}

	/**
	 * Returns the same instance, so configuration calls chain on the facade itself.
	 */
	public ShareManager getConfig() {
		return this;
	}

	/** The handler for a platform's sign-on result; one serves every request code. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandler;
	}

	/**
	 * Like getSsoHandler, returns the same object for every request code.
	 */
	public z a(int requestCode) {
		return ssoResultHandler;
	}

	/**
	 * Sends to WeChat contacts; the other shareTo methods differ only in the platform constant
	 * they pass.
	 */
	public static void shareToWeixin(Activity activity, String picture, String url, String content, String title,
			long shareType, SocializeListeners.SnsPostListener listener) {
		share(activity, p.WEIXIN, picture, url, content, title, listener);
	}

	public static void shareToWeixinCircle(Activity activity, String picture, String url, String content,
			String title, long shareType, SocializeListeners.SnsPostListener listener) {
		share(activity, p.WEIXIN_CIRCLE, picture, url, content, title, listener);
	}

	public static void shareToQq(Activity activity, String picture, String url, String content, String title,
			long shareType, SocializeListeners.SnsPostListener listener) {
		share(activity, p.QQ, picture, url, content, title, listener);
	}

	public static void shareToQzone(Activity activity, String picture, String url, String content, String title,
			long shareType, SocializeListeners.SnsPostListener listener) {
		share(activity, p.QZONE, picture, url, content, title, listener);
	}

	public static void shareToSinaWeibo(Activity activity, String picture, String url, String content,
			String title, long shareType, SocializeListeners.SnsPostListener listener) {
		share(activity, p.SINA, picture, url, content, title, listener);
	}

	public static void shareToTencentWeibo(Activity activity, String picture, String url, String content,
			String title, long shareType, SocializeListeners.SnsPostListener listener) {
		share(activity, p.TENCENT, picture, url, content, title, listener);
	}

	private static void share(Activity activity, p platform, String picture, String url, String content,
			String title, SocializeListeners.SnsPostListener listener) {
		// A null picture shares without an image; otherwise the string is handed to UMImage as
		// given. The call goes through the static instance, so these static methods need no caller
		// object.
		instance.service.a(activity, platform, title, content, url,
				picture == null ? null : new UMImage(activity, picture), listener);
	}
}
