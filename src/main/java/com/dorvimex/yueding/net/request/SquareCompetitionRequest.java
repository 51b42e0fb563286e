/*
 * Requests a slice of competition entries given a start value and a size, and decodes the reply as
 * a BannerResponse. getPostParams adds the two numbers to the JSON built from the session's user
 * id and token, encrypts it with DataCipher and returns it under "data" with the fixed "handle"
 * and "shandle" flags. parseNetworkResponse maps any decoding failure to a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BannerResponse;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SquareCompetitionRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<BannerResponse> {
	private String mUrl;
	private LoginSession mLoginInfo;
	/**
	 * Sent unchanged as the "start" field; no range check is made here, so zero or negative values
	 * reach the server as given.
	 */
	private long mStart;
	private int mSize;

	public SquareCompetitionRequest(String url, LoginSession loginInfo, long start, int size) {
		mUrl = url;
		mLoginInfo = loginInfo;
		mStart = start;
		mSize = size;
	}

	/**
	 * The reply must decode as a BannerResponse, otherwise the error branch returns a VolleyError
	 * and the success listener is not reached.
	 */
	@Override
	public Response<BannerResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] jsonByte = null;
		jsonByte = response.data;
		BannerResponse rs = null;
		try {
			rs = (BannerResponse) ApiHelper.parseResponse(jsonByte, true, BannerResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" return not SquareCompetitionRepBean obj"));
		}

		return Response.success(rs, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");

		// A null session makes this line throw before any field is added.
		JSONObject object = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
		try {
			object.put("start", mStart);
			object.put("size", mSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String dataStr = object.toString();
		// The plain JSON never leaves this method, since the constant condition always picks the
		// encrypted text.
		dataStr = 1 == 1 ? DataCipher.encrypt(dataStr) : dataStr;
		params.put("data", dataStr);
		params.put("shandle", "1");
		return params;
	}
}
