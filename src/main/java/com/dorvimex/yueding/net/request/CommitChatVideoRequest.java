/*
 * Posts a video URL, a picture URL, a gid and a type with the session fields, and parses the reply
 * into a LeaveMessageResponse. getPostParams puts the four values into the JSON from
 * ApiHelper.buildRequestJson and sends its DataCipher.encrypt output under data.
 * parseNetworkResponse turns the reply bytes into a Volley success with header-based cache data,
 * or into a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.LeaveMessageResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitChatVideoRequest implements RequestDelegate<LeaveMessageResponse> {
	private final String url;
	private final String videoPic;
	private final String videoUrl;
	private final long gid;
	private final LoginSession loginInfo;
	/**
	 * Sent unchanged as a JSON number; the class gives no named values for it.
	 */
	private final int type;

	public CommitChatVideoRequest(final String url,
                                  final LoginSession loginInfo, final long gid, final String videoUrl,
                                  final String videoPic, final int type) {
		this.url = url;
		this.loginInfo = loginInfo;
		this.gid = gid;
		this.videoUrl = videoUrl;
		this.videoPic = videoPic;
		this.type = type;
	}

	@Override
	public Response<LeaveMessageResponse> parseNetworkResponse(
			NetworkResponse response) {
		byte[] data = response.data;
		LeaveMessageResponse data2 = null;
		try {
			data2 = (LeaveMessageResponse) ApiHelper.parseResponse(data,
					true, LeaveMessageResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(
					" can't parser to CommitChatVideoRepParser obj"));
		}
		return Response.success(data2,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject json = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo
				.getUserId()), loginInfo.getToken(), "");
		// Keys are added in the order gid, videoUrl, videoPic, type. If one put throws, that key
		// and the ones after it are left out, and the request is still sent.
		try {
			json.put("gid", gid);
			// A null videoUrl or videoPic leaves its key out, since JSONObject.put with a null
			// value removes the mapping.
			json.put("videoUrl", videoUrl);
			json.put("videoPic", videoPic);
			json.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonStr = json.toString();

		params
				.put(
						"data",
						"1".equals("1") ? DataCipher.encrypt(jsonStr)
								: jsonStr);
		params.put("shandle", "1");

		return params;

	}
}
