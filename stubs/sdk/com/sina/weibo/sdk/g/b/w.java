package com.sina.weibo.sdk.g.b;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Weibo SDK's user (field names as the app reads them): a = id, c = name, n = gender ("m", "f"),
 * j = avatar, C = large avatar, h = description.
 */
public class w {

	public String a;
	public String c;
	public String n;
	public String j;
	public String C;
	public String h;

	/** The user in a JSON reply text (keys id, name, gender, avatar, avatar_large, description), or null. */
	public static w a(String json) {
		try {
			JSONObject o = new JSONObject(json);
			w u = new w();
			// Only these six keys are read here; the SDK's user carries many more fields.
			u.a = o.getString("id");
			u.c = o.optString("name");
			u.n = o.optString("gender");
			u.j = o.optString("avatar");
			u.C = o.optString("avatar_large");
			u.h = o.optString("description");
			return u;
		} catch (JSONException e) {
			return null;
		}
	}
}
