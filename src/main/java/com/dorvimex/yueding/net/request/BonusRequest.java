/*
 * Builds and parses a request whose body carries a type code and a video id on top of the session
 * fields from ApiHelper.buildRequestJson. The reply is parsed into a CoinResponse. Fields are
 * fixed at construction, and getPostParams rebuilds the map and JSON from them on each call.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.CoinResponse;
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
 * 红包接口请求
 * 
 */
public class BonusRequest implements JsonPostRequest.RequestDelegate<CoinResponse> {

	private final String url;
	private final int type;
	private final LoginSession loginInfo;
	private final long videoId;

	public BonusRequest(String url, int type, LoginSession loginInfo, long videoId) {
		this.url = url;
		this.type = type;
		this.loginInfo = loginInfo;
		this.videoId = videoId;
	}

	@Override
	public Response<CoinResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		CoinResponse baseResponse = null;
		try {
			baseResponse = ApiHelper.parseResponse(data, true, CoinResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" return not BonusRepBean obj"));
		}
		return Response.success(baseResponse, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject reJsonObj = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
		try {
			reJsonObj.put("type", type);
			// The key is all lower-case here, unlike the "videoId" spelling in the other requests,
			// so renaming it changes what the server receives.
			reJsonObj.put("videoid", videoId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = reJsonObj.toString();
		// Both sides of the comparison are the same literal, so the encrypted JSON string is what
		// gets sent.
		params.put("data", "1".equals("1") ? DataCipher.encrypt(data) : data);
		params.put("shandle", "1");
		return params;
	}

}
