/*
 * Asks for a page of another user's dynamic videos and decodes the reply as a
 * StarDynamicVideoResponse. All five constructor values are final, so one instance always produces
 * the same body. getPostParams builds the credential JSON, adds the target user and paging fields,
 * encrypts it with DataCipher and returns it under "data"; parseNetworkResponse reports decoding
 * failures as a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.StarDynamicVideoResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StarDynamicRequest implements JsonPostRequest.RequestDelegate<StarDynamicVideoResponse> {

	private final String url;
	private final LoginSession loginInfo;
	/**
	 * The user whose videos are requested, kept apart from the signed-in user held in loginInfo.
	 */
	private final long userId;
	private final long start;
	private final int size;

	public StarDynamicRequest(String url, LoginSession loginInfo, long userId, long start, int size) {
		this.url      = url;
		this.loginInfo = loginInfo;
		this.userId   = userId;
		this.start    = start;
		this.size     = size;
	}

	/**
	 * Exceptions from ApiHelper.parseResponse become Response.error; otherwise the decoded object
	 * is returned with cache headers parsed from the response.
	 */
	@Override
	public Response<StarDynamicVideoResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] jsonByte = response.data;
		StarDynamicVideoResponse rs = null;
		try {
			rs = (StarDynamicVideoResponse) ApiHelper.parseResponse(jsonByte, true, StarDynamicVideoResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" can't parser to StarDynamicRepParser obj"));
		}

		return Response.success(rs, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject object = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
		try {
			// Two user ids travel in the body: the session's id goes through buildRequestJson,
			// while this one is added as "userId"; if buildRequestJson already stored a "userId"
			// key, this put replaces it.
			object.put("userId", userId);
			object.put("start", start);
			object.put("size", size);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String dataStr = object.toString();
		// The constant condition means the body is always encrypted.
		dataStr = 1 == 1 ? DataCipher.encrypt(dataStr) : dataStr;
		params.put("data", dataStr);
		params.put("shandle", "1");
		return params;
	}
}
