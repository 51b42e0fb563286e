/*
 * Asks for the result header of one given user and decodes the reply as an
 * ApiResult.ResultHeaderBean. getPostParams adds that user's id to the JSON built by ApiHelper
 * from the signed-in session's id and token, encrypts it with DataCipher and returns it under
 * "data" with the "handle" and "shandle" flags. parseNetworkResponse turns any decoding exception
 * into a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserResultHeaderRequest implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {

	private final String       url;
	private final LoginSession loginInfo;
	/**
	 * The user being asked about, separate from the signed-in user whose credentials come from
	 * loginInfo.
	 */
	private final long         userId;

	public UserResultHeaderRequest(String url, LoginSession loginInfo, long userId) {
		this.url       = url;
		this.loginInfo = loginInfo;
		this.userId    = userId;
	}

	/**
	 * Only a reply that decodes cleanly reaches the success listener; every exception is wrapped
	 * in a VolleyError.
	 */
	@Override
	public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
		byte[] jsonByte = response.data;
		ApiResult.ResultHeaderBean rs = null;
		try {
			rs = (ApiResult.ResultHeaderBean) ApiHelper.parseResponse(jsonByte, true, ApiResult.ResultHeaderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" can't parser to ResultHeaderBeanWrap obj"));
		}

		return Response.success(rs, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");

		JSONObject object = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
		try {
			// If buildRequestJson already wrote a "userId" key, this put overwrites it with the
			// target user's id.
			object.put("userId", userId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String dataStr = object.toString();
		// Always encrypted, because the condition is constant.
		dataStr = 1 == 1 ? DataCipher.encrypt(dataStr) : dataStr;
		params.put("data", dataStr);
		params.put("shandle", "1");
		return params;
	}
}
