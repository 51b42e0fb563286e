/*
 * Posts a single phone number string together with the session's user id and token, and parses the
 * reply into a ResultOnlyResponse. getPostParams assembles the JSON, encrypts it into the data
 * parameter and brackets it with the handle and shandle flags. parseNetworkResponse maps a parse
 * failure to an error response.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ResultOnlyResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Request that posts a phone number.
 * 
 */
public class PhoneNumRequest implements JsonPostRequest.RequestDelegate<ResultOnlyResponse> {

	private final String url;
	private final String phoneNum;
	private final LoginSession loginInfo;

	public PhoneNumRequest(String url, LoginSession loginInfo, String phoneNum) {
		this.url = url;
		this.phoneNum = phoneNum;
		this.loginInfo = loginInfo;
	}

	@Override
	public Response<ResultOnlyResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		ResultOnlyResponse baseResponse = null;
		try {
			baseResponse = ApiHelper.parseResponse(data, true, ResultOnlyResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" can't parser to ResultHeaderBean obj"));
		}
		// The cache entry comes from the HTTP response headers via HttpHeaderParser, not from the
		// parsed body.
		return Response.success(baseResponse, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject reJsonObj = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
		try {
			// Under org.json, putting a null value removes the key, so a null phoneNum yields a
			// body without phoneNum rather than a failure.
			reJsonObj.put("phoneNum", phoneNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = reJsonObj.toString();
		params.put("data", "1".equals("1") ? DataCipher.encrypt(data) : data);
		params.put("shandle", "1");
		return params;
	}

}
