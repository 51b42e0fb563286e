/*
 * Requests one page of data for a star, identified by starId, as an encrypted POST, and decodes
 * the reply into a FollowStatusResponse. getPostParams starts from ApiHelper.buildRequestJson with
 * the token, the session's user id and token, and an empty fourth argument. It then adds starId,
 * start and size and encrypts the whole JSON. parseNetworkResponse maps parse exceptions to a
 * VolleyError and otherwise returns the bean with cache data taken from the headers.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.FollowStatusResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActorHomePageRequest implements JsonPostRequest.RequestDelegate<FollowStatusResponse> {

	private final String token;
	private final LoginSession loginUser;

	private final long starId;
	/**
	 * Paging values put into the JSON exactly as passed in; no range check is made here, so 0 or
	 * negative values reach the server unchanged.
	 */
	private final long start;
	private final int size;

	/**
	 * @param token
	 *            用户账号登录token
	 * @param loginUser
	 * @param starId
	 *            明星ID
	 * @param start
	 *            从多少开始
	 * @param size
	 *            多少个
	 */
	public ActorHomePageRequest(String token, LoginSession loginUser, long starId, long start, int size) {
		super();
		this.token = token;
		this.loginUser = loginUser;
		this.starId = starId;
		this.start = start;
		this.size = size;
	}

	@Override
	public Response<FollowStatusResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		FollowStatusResponse response2 = null;
		try {
			// 解析响应内容
			response2 = (FollowStatusResponse) ApiHelper.parseBean(data, true, FollowStatusResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			// A parse failure becomes a VolleyError, so the caller receives an error instead of a
			// null response.
			return Response.error(new VolleyError(" can't parser to ActorHomePageRepBean obj"));
		}
		return Response.success(response2, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("handle", "1");
		// The session's numeric user id is turned into a string before it enters the request JSON.
		JSONObject mainJsonObject = ApiHelper.buildRequestJson(token, String.valueOf(loginUser.getUserId()), loginUser.getToken(), "");
		try {
			mainJsonObject.put("starId", starId);
			mainJsonObject.put("start", start);
			mainJsonObject.put("size", size);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String jsonstr = mainJsonObject.toString();
		// Always true, so the payload is always encrypted before it is stored under "data".
		if ("1".equals("1")) {
			jsonstr = DataCipher.encrypt(jsonstr);
		}
		param.put("data", jsonstr);
		param.put("shandle", "1");
		return param;
	}

}
