/*
 * Fetches a number of quick videos for the signed-in user and decodes the reply as a
 * TagVideoResponse. getPostParams adds only the requested size to the credential JSON built by
 * ApiHelper, encrypts it with DataCipher and returns it under "data" with the fixed flags;
 * parseNetworkResponse maps decoding failures to a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.TagVideoResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StarQuickVideoRequest implements JsonPostRequest.RequestDelegate<TagVideoResponse> {

	private int          size;
	private String       url;
	private LoginSession loginInfo;

	/**
	 * The argument order differs from the sibling requests: size comes before the session, so two
	 * swapped arguments of these types will not compile rather than silently mix up.
	 */
	public StarQuickVideoRequest(String url, int size, LoginSession loginInfo) {
		this.url = url;
		this.size = size;
		this.loginInfo = loginInfo;
	}

	/**
	 * Any exception while decoding is caught and reported as a VolleyError.
	 */
	@Override
	public Response<TagVideoResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] jsonByte = response.data;
		TagVideoResponse rs = null;
		try {
			rs = (TagVideoResponse) ApiHelper.parseResponse(jsonByte, true, TagVideoResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" return not StarQuickVideoRepBean obj"));
		}

		return Response.success(rs, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");

		JSONObject object = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()),
				loginInfo.getToken(), "");
		try {
			// The only field added beyond the credentials; a size of 0 or less is sent unchanged.
			object.put("size", size);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String dataStr = object.toString();
		// The constant condition always selects the encrypted text.
		dataStr = 1 == 1 ? DataCipher.encrypt(dataStr) : dataStr;
		params.put("data", dataStr);
		params.put("shandle", "1");
		return params;
	}
}
