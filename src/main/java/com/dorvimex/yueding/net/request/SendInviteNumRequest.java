/*
 * Posts an invite code string with the session's user id and token, and parses the reply into a
 * CommentResponse. getPostParams encrypts the JSON into the data parameter between the handle and
 * shandle flags. parseNetworkResponse turns any parse exception into an error response.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.CommentResponse;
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
 * 邀请码接口请求
 * 
 */
public class SendInviteNumRequest implements JsonPostRequest.RequestDelegate<CommentResponse> {

	private final String url;
	private final LoginSession loginInfo;
	/**
	 * Sent as given; under org.json's put rules, a null code removes the inviteNum key instead of
	 * failing.
	 */
	private final String inviteNum;

	public SendInviteNumRequest(String url, LoginSession loginInfo, String inviteNum) {
		this.url = url;
		this.loginInfo = loginInfo;
		this.inviteNum = inviteNum;
	}

	@Override
	public Response<CommentResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		CommentResponse baseResponse = null;
		try {
			baseResponse = ApiHelper.parseResponse(data, true, CommentResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" can't parser to SendInviteNumParser obj"));
		}
		// Whatever parseResponse returns without throwing, including null, is passed on as a
		// success.
		return Response.success(baseResponse, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		// A null loginInfo would throw here, before any parameters are returned.
		JSONObject reJsonObj = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
		try {
			reJsonObj.put("inviteNum", inviteNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = reJsonObj.toString();
		params.put("data", "1".equals("1") ? DataCipher.encrypt(data) : data);
		params.put("shandle", "1");
		return params;
	}

}
