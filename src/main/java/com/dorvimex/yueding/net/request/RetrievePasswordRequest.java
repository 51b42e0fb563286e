/*
 * Sends a phone number, a password and a verification code, and parses the reply into a
 * RetrievePasswordRepBean. The fields are not final, but nothing in the class reassigns them after
 * construction. The body is the session JSON from ApiHelper.buildRequestJson with these three keys
 * added, encrypted into the data parameter.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.RetrievePasswordRepBean;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * 重置密码请求
 * 
 */
public class RetrievePasswordRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<RetrievePasswordRepBean> {

	private String mPhoneNum;
	private String mPassword;
	private String mVerifyCode;
	/**
	 * Must be non-null, because getPostParams reads the user id and token from it.
	 */
	private LoginSession mLoginInfo;
	private String mUrl;

	public RetrievePasswordRequest(String url, LoginSession loginInfo, String phoneNum, String password, String verifyCode) {
		mPhoneNum = phoneNum;
		mPassword = password;
		mVerifyCode = verifyCode;
		mLoginInfo = loginInfo;
		mUrl = url;
	}

	@Override
	public Response<RetrievePasswordRepBean> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		RetrievePasswordRepBean baseResponse = null;
		try {
			baseResponse = ApiHelper.parseResponse(data, true, RetrievePasswordRepBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Returning here means the caller sees an error rather than a success with a null
			// bean.
			return Response.error(new VolleyError(" can't parser to RetrievePasswordRepParser obj"));
		}
		return Response.success(baseResponse, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject reJsonObj = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
		try {
			reJsonObj.put("phoneNum", mPhoneNum);
			reJsonObj.put("password", mPassword);
			reJsonObj.put("verifyCode", mVerifyCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String data = reJsonObj.toString();
		params.put("data", "1".equals("1") ? DataCipher.encrypt(data) : data);
		params.put("shandle", "1");
		return params;
	}

}
