package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.ay;
import com.umeng.socialize.bean.p;

import java.util.Map;

/**
 * Stand-in for the Umeng social SDK's listener types (method names as the app implements them). Status 200 is
 * success.
 */
public class SocializeListeners {

	/** Sign-in: b = started, a(Bundle) = done with the tokens, a(exception) = failed, a(p) = cancelled. */
	public interface UMAuthListener {
		void b(p platform);

		void a(com.umeng.socialize.c.a exception, p platform);

		void a(Bundle values, p platform);

		void a(p platform);
	}

	/** A signed-in user's profile: b = started, a = status and profile fields. */
	public interface UMDataListener {
		void b();

		void a(int status, Map<String, Object> info);
	}

	/** Sign-out: a() = started, a(status, entity) = done. */
	public interface SocializeClientListener {
		void a();

		void a(int status, ay entity);
	}

	/** Share: a() = started, a(platform, status, entity) = done. */
	public interface SnsPostListener {
		void a();

		void a(p platform, int status, ay entity);
	}
}
