/*
 * Sends an account id, a password and a verification code merged into the session-based JSON from
 * ApiHelper.buildRequestJson, and parses the reply into a RegisterRepBean. getPostParams reads the
 * LoginSession's user id and token, so a non-null session must be supplied for this call too.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.RegisterRepBean;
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
 * 注册接口请求
 * 
 */
public class RegisterRequest implements JsonPostRequest.RequestDelegate<RegisterRepBean> {

	private final String url;
	private final LoginSession loginInfo;
	private final String accountId;
	private final String password;
	private final String verifyCode;

	public RegisterRequest(String url, LoginSession loginInfo, String accountId, String password, String verifyCode) {
		this.url = url;
		this.loginInfo = loginInfo;
		this.accountId = accountId;
		this.password = password;
		this.verifyCode = verifyCode;
	}

	@Override
	public Response<RegisterRepBean> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		RegisterRepBean baseResponse = null;
		try {
			baseResponse = ApiHelper.parseResponse(data, true, RegisterRepBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the caller receives a VolleyError with a fixed message; the original
			// exception is only printed.
			return Response.error(new VolleyError(" can't parser to RegisterRepParser obj"));
		}
		return Response.success(baseResponse, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject reJsonObj = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
		try {
			reJsonObj.put("accountId", accountId);
			// The password is placed in the JSON as given; the only processing of the body is the
			// DataCipher.encrypt call on the whole string.
			reJsonObj.put("password", password);
			reJsonObj.put("verifyCode", verifyCode);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = reJsonObj.toString();
		params.put("data", "1".equals("1") ? DataCipher.encrypt(data) : data);
		params.put("shandle", "1");
		return params;
	}

}
