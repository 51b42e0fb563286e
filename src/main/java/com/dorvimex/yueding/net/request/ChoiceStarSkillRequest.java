/*
 * Builds a request from the session's user id and token and parses the reply into a
 * VideoUseListResponse. getPostParams calls ApiHelper.buildRequestJson with the URL, the string
 * form of the user id, the token and an empty string, then sends the DataCipher.encrypt output
 * under data. parseNetworkResponse wraps the result, or a parse failure, in a Volley Response.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.VideoUseListResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends only the session fields, with no extra keys, and parses the reply into a
 * VideoUseListResponse.
 */
public class ChoiceStarSkillRequest extends BaseResponse implements RequestDelegate<VideoUseListResponse> {

	private final String mUrl;
	private final LoginSession mLoginInfo;

	public ChoiceStarSkillRequest(String url, LoginSession loginBean) {
		this.mUrl = url;
		this.mLoginInfo = loginBean;
	}

	@Override
	public Response<VideoUseListResponse> parseNetworkResponse(
			NetworkResponse response) {
		byte[] data = response.data;
		VideoUseListResponse data2 = null;
		try {
			data2 = (VideoUseListResponse) ApiHelper.parseResponse(data,
					true, VideoUseListResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			// The cast and the parse share one try block, so a reply of the wrong shape also lands
			// here as a VolleyError rather than a ClassCastException at the caller.
			return Response.error(
					new VolleyError(" can't parser to ChoiceStarSkillRepBean obj"));
		}
		return Response.success(data2,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject json = ApiHelper.buildRequestJson(mUrl, String
				.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");

		// No keys are added, so the JSON text is exactly what buildRequestJson produced.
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
