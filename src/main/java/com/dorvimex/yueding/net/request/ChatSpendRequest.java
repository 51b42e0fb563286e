/*
 * Posts one videoChatId with the session fields and parses the reply into a ConsumerResponse.
 * getPostParams puts the id into the JSON from ApiHelper.buildRequestJson, serializes it and
 * stores the DataCipher.encrypt output under data. parseNetworkResponse maps the reply bytes to a
 * Volley Response and turns any exception from parsing or the cast into a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.ConsumerResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatSpendRequest extends BaseResponse implements RequestDelegate<ConsumerResponse> {

	private String mUrl;
	private LoginSession mLoginInfo;
	private long mVideoChatId;

	public ChatSpendRequest(String url, LoginSession loginInfo, long videoChatId) {
		this.mUrl = url;
		this.mLoginInfo = loginInfo;
		this.mVideoChatId = videoChatId;
	}

	@Override
	public Response<ConsumerResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		ConsumerResponse data2 = null;
		try {
			data2 = (ConsumerResponse) ApiHelper.parseResponse(data, true, ConsumerResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" can't parser to ChatSpendRepParser obj"));
		}
		return Response.success(data2, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		// The user id is turned into a string with String.valueOf before it is handed over, while
		// the token goes in unchanged.
		JSONObject json = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
		try {
			json.put("videoChatId", mVideoChatId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonStr = json.toString();
		// The condition compares two equal literals and is always true, so the plain JSON text is
		// never sent.
		params.put("data", "1".equals("1") ? DataCipher.encrypt(jsonStr) : jsonStr);
		params.put("shandle", "1");
		return params;
	}
}
