/*
 * Posts a customId with the session's user id and token and parses the reply into a
 * ResultHeaderBean. getPostParams builds the JSON via ApiHelper.buildRequestJson, adds customId,
 * and stores the DataCipher.encrypt output of the text under data, next to the fixed handle and
 * shandle entries. parseNetworkResponse turns the reply bytes into a Volley success with cache
 * headers, or into a Volley error.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderRequest implements RequestDelegate<ResultHeaderBean> {
	private final String url;
	/**
	 * Kept as a long and written with JSONObject.put(String, long), so large ids keep their full
	 * 64-bit value.
	 */
	private final long customId;
	private final LoginSession loginInfo;

	public CancelOrderRequest(final String url, final LoginSession loginInfo,
                              final long customId) {
		super();
		this.url = url;
		this.loginInfo = loginInfo;
		this.customId = customId;
	}

	@Override
	public Response<ResultHeaderBean> parseNetworkResponse(
			NetworkResponse response) {
		byte[] data = response.data;
		ResultHeaderBean data2 = null;
		try {
			data2 = (ResultHeaderBean) ApiHelper.parseResponse(data,
					true, ResultHeaderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(
					" can't parser to CancelOrderRepParser obj"));
		}
		return Response.success(data2,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject json = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo
				.getUserId()), loginInfo.getToken(), "");
		// If the put throws, the exception is printed and the JSON is sent without customId.
		try {
			json.put("customId", customId);
		} catch (JSONException e) {
			e.printStackTrace();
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
