/*
 * Requests a page of StarSkillResponse entries for one videoUseId, with start and size passed
 * through to the server. getPostParams merges these three values into the session JSON and sends
 * its DataCipher.encrypt form under data. parseNetworkResponse converts the reply. All fields are
 * final, so each instance describes one fixed page request, and another page needs a new instance.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.StarSkillResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookSkillStarListRequest implements RequestDelegate<StarSkillResponse> {

	private final int size;
	private final String url;
	/**
	 * A long, so an offset beyond the int range is carried unchanged into the JSON.
	 */
	private final long start;
	private final LoginSession loginInfo;
	private final int videoUseId;

	public BookSkillStarListRequest(String url, LoginSession loginInfo,
                                    int videoUseId, long start, int size) {
		this.url = url;
		this.loginInfo = loginInfo;
		this.videoUseId = videoUseId;
		this.start = start;
		this.size = size;
	}

	@Override
	public Response<StarSkillResponse> parseNetworkResponse(
			NetworkResponse response) {
		byte[] data = response.data;
		StarSkillResponse data2 = null;
		try {
			data2 = (StarSkillResponse) ApiHelper.parseResponse(data,
					true, StarSkillResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(
					new VolleyError(
							" can't parser to BookSkillStarListRepParser obj"));
		}
		// The cache entry comes from the response headers via HttpHeaderParser, so caching follows
		// what the server sends.
		return Response.success(data2,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject json = ApiHelper.buildRequestJson(url, String
				.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
		// For example, videoUseId 7, start 0 and size 20 add "videoUseId":7, "start":0 and
		// "size":20 beside the session fields.
		try {
			json.put("videoUseId", videoUseId);
			json.put("start", start);
			json.put("size", size);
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
