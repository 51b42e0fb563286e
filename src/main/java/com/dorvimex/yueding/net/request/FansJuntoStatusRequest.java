/*
 * Asks for the state of one fan group with an encrypted POST and reads the reply as a
 * StarRoomResponse. Only fansJuntoId is added to the base JSON from ApiHelper.buildRequestJson,
 * which takes the token, the session's user id and token, and an empty fourth argument. No paging
 * values are sent. A parsing exception produces a VolleyError; otherwise the bean is returned with
 * cache data from the response headers.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.StarRoomResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FansJuntoStatusRequest implements JsonPostRequest.RequestDelegate<StarRoomResponse> {

	private final String token;
	private final LoginSession loginUser;
	/**
	 * The only request-specific value sent beside the session fields.
	 */
	private final int fansJuntoId;


	/**
	 * @param token
	 *            用户账号登录token
	 * @param loginUser
	 * @param fansJuntoId
	 *            Fansjunto的Id
	 */
	public FansJuntoStatusRequest(String token, LoginSession loginUser, int fansJuntoId) {
		super();
		this.token = token;
		this.loginUser = loginUser;
		this.fansJuntoId = fansJuntoId;
	}

	@Override
	public Response<StarRoomResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		StarRoomResponse encryBean = null;
		try {
			// 解析响应内容
			encryBean = (StarRoomResponse) ApiHelper.parseBean(data, true, StarRoomResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			// A parse exception is reported as a VolleyError, so no null bean reaches the
			// listener.
			return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
		}
		return Response.success(encryBean, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("handle", "1");
		JSONObject mainJsonObject = ApiHelper.buildRequestJson(token, String.valueOf(loginUser.getUserId()), loginUser.getToken(), "");
		try {
			mainJsonObject.put("fansJuntoId", fansJuntoId);
		} catch (JSONException e) {
			// If the put fails, the exception is only printed and the JSON is sent without
			// fansJuntoId.
			e.printStackTrace();
		}
		String contentStr = mainJsonObject.toString();
		if ("1".equals("1")) {
			// Always true, so the payload is always encrypted.
			contentStr = DataCipher.encrypt(contentStr);
		}
		param.put("data", contentStr);
		param.put("shandle", "1");
		return param;
	}

}
