/*
 * Requests the signed-in user's skill list for one type and decodes the reply as a
 * VideoUseResponse. getPostParams puts the int type into the JSON produced by
 * ApiHelper.buildRequestJson from the session's user id and token, encrypts the text with
 * DataCipher and returns it as the "data" form field alongside "handle" and "shandle".
 * parseNetworkResponse converts any decoding exception into a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.VideoUseResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StarMySkillRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<VideoUseResponse> {

	private final String       mUrl;
	private final LoginSession mLoginInfo;
	/**
	 * Sent as the "type" field exactly as given; the values it may take are not checked here.
	 */
	private final int          mType;

	public StarMySkillRequest(String url, LoginSession loginInfo, int type) {
		mUrl = url;
		mLoginInfo = loginInfo;
		mType = type;
	}

	/**
	 * Decoding problems never escape as exceptions; they are returned as an error Response so
	 * Volley routes them to the error listener.
	 */
	@Override
	public Response<VideoUseResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] jsonByte = response.data;
		VideoUseResponse rs = null;
		try {
			rs = (VideoUseResponse) ApiHelper.parseResponse(jsonByte, true, VideoUseResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" can't parser to StarMySkillRepParser obj"));
		}

		return Response.success(rs, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");

		// The session must be non-null; its user id is converted to decimal text before being
		// passed.
		JSONObject object = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()),
				mLoginInfo.getToken(),
				"");
		try {
			object.put("type", mType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String dataStr = object.toString();
		// Always encrypted, since the condition cannot be false.
		dataStr = 1 == 1 ? DataCipher.encrypt(dataStr) : dataStr;
		params.put("data", dataStr);
		params.put("shandle", "1");
		return params;
	}
}
