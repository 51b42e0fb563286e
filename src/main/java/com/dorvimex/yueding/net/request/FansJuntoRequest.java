/*
 * Loads one page of a fan group, keyed by fansJuntoId, through an encrypted POST and parses the
 * answer into a FansJuntoBean. The base JSON from ApiHelper.buildRequestJson carries the token and
 * the session's user id and token, with an empty fourth argument. The id and paging values are
 * added, and then the string is encrypted into the "data" field. Parse exceptions turn into a
 * VolleyError, and no local cache is written.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.FansJuntoBean;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FansJuntoRequest implements JsonPostRequest.RequestDelegate<FansJuntoBean> {

	private final String token;
	private final LoginSession loginUser;
	/**
	 * Held as an int, so the id is limited to Integer.MAX_VALUE; it goes into the JSON as a
	 * number.
	 */
	private final int fansJuntoId;
	private final long start;
	private final int size;

	/**
	 * @param token
	 *            用户账号登录token
	 * @param loginUser
	 * @param fansJuntoId
	 *            Fansjunto的Id
	 * @param start
	 *            开始位置
	 * @param size
	 *            页面大小
	 */
	public FansJuntoRequest(String token, LoginSession loginUser, int fansJuntoId, long start, int size) {
		super();
		this.token = token;
		this.loginUser = loginUser;
		this.fansJuntoId = fansJuntoId;
		this.start = start;
		this.size = size;
	}

	@Override
	public Response<FansJuntoBean> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		FansJuntoBean encryBean = null;
		try {
			// 解析响应内容
			encryBean = (FansJuntoBean) ApiHelper.parseBean(data, true, FansJuntoBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			// An exception during parsing becomes an error response rather than a null success.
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
			mainJsonObject.put("start", start);
			mainJsonObject.put("size", size);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String contentStr = mainJsonObject.toString();
		// Always true, so the payload is always encrypted.
		if ("1".equals("1")) {
			contentStr = DataCipher.encrypt(contentStr);
		}
		param.put("data", contentStr);
		param.put("shandle", "1");
		return param;
	}

}
