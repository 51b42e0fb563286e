/*
 * Posts an account name, an account and an integer fee along with the session's user id and token,
 * and parses the reply into a SimpleResultResponse. getPostParams adds the three values to the
 * JSON from ApiHelper.buildRequestJson and serializes it. It passes the text through
 * DataCipher.encrypt and stores the result in the data field, next to the fixed handle and shandle
 * entries. parseNetworkResponse maps the reply bytes, or a parse failure, onto a Volley Response.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.SimpleResultResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyDrawingRequest extends BaseResponse implements RequestDelegate<SimpleResultResponse> {

	private String mUrl;
	private LoginSession mLoginBean;
	private String mAccountName;
	private String mAccount;
	/**
	 * Sent as a JSON number; the value is passed on as given, with no range check here.
	 */
	private int mFee;

	public ApplyDrawingRequest(String url, LoginSession loginBean,
			String accountName, String account, int fee) {
		this.mUrl = url;
		this.mLoginBean = loginBean;
		this.mAccountName = accountName;
		this.mAccount = account;
		this.mFee = fee;
	}

	@Override
	public Response<SimpleResultResponse> parseNetworkResponse(
			NetworkResponse response) {
		byte[] data = response.data;
		SimpleResultResponse data2 = null;
		try {
			data2 = (SimpleResultResponse) ApiHelper.parseResponse(data,
					true, SimpleResultResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(
					new VolleyError(" can't parser to ApplyDrawingRepParser obj"));
		}
		return Response.success(data2,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject json = ApiHelper.buildRequestJson(mUrl, String
				.valueOf(mLoginBean.getUserId()),
				mLoginBean.getToken(), "");
		// If a put throws, the exception is only printed and the JSON still goes out with the keys
		// already added, for example without fee if that put failed.
		try {
			json.put("accountName", mAccountName);
			json.put("account", mAccount);
			json.put("fee", mFee);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		String jsonStr = json.toString();

		params
				.put(
						"data",
						"1".equals("1") ? DataCipher.encrypt(jsonStr)
								: jsonStr);
		params.put("shandle", "1");

		return params;

	}

}
