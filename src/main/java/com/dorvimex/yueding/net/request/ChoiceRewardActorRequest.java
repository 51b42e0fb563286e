/*
 * Posts a rewardId and starId pair and parses the reply into a CustomResponse. Unlike the other
 * request classes here, it starts the JSON with ApiHelper.createLoginRequestJson, which takes the
 * whole LoginSession rather than a separate user id and token. The finished JSON is sent as the
 * DataCipher.encrypt output under data, and a parse failure becomes a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.CustomResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChoiceRewardActorRequest implements RequestDelegate<CustomResponse> {
	private final String url;
	/**
	 * rewardId and starId are not final, unlike url and loginInfo, but nothing in this class
	 * changes them after construction.
	 */
	private long rewardId;
	private long starId;
	private final LoginSession loginInfo;

	public ChoiceRewardActorRequest(final String url, final long rewardId,
									final long starId, final LoginSession loginInfo) {
		this.url = url;
		this.rewardId = rewardId;
		this.starId = starId;
		this.loginInfo = loginInfo;
	}

	@Override
	public Response<CustomResponse> parseNetworkResponse(
			NetworkResponse response) {
		byte[] data = response.data;
		CustomResponse data2 = null;
		try {
			data2 = (CustomResponse) ApiHelper.parseResponse(data,
					true, CustomResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(
					new VolleyError(" return not ChoiceRewardActorRetBean obj"));
		}
		return Response.success(data2,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject json = ApiHelper.createLoginRequestJson(url, loginInfo);
		// An id is missing from the JSON only when its put throws; the exception is printed and
		// the request still goes out.
		try {
			json.put("rewardId", rewardId);
			json.put("starId",starId);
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
