/*
 * Asks for one reward order by id. The id joins the session JSON from ApiHelper.buildRequestJson,
 * the result is encrypted into the data parameter, and the reply is parsed into a
 * RewardOrderDetailBean. Each getPostParams call builds a fresh map and JSON object from the
 * stored fields.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.RewardOrderDetailBean;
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
 * 订单详情请求
 * 
 */
public class RewardOrderDetailRequest implements JsonPostRequest.RequestDelegate<RewardOrderDetailBean> {

	private final String url;
	private final LoginSession loginInfo;
	/**
	 * Sent unchanged under rewardId; nothing checks for zero or negative ids.
	 */
	private long rewardId;

	public RewardOrderDetailRequest(String url, LoginSession loginInfo, long rewardId) {
		this.url = url;
		this.loginInfo = loginInfo;
		this.rewardId = rewardId;
	}

	@Override
	public Response<RewardOrderDetailBean> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		RewardOrderDetailBean baseResponse = null;
		try {
			baseResponse = ApiHelper.parseResponse(data, true, RewardOrderDetailBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" can't parser to RewardOrderDetail obj"));
		}
		// The headers parsed here decide the cache entry attached to the success response.
		return Response.success(baseResponse, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		// Built with an empty fourth argument, as every request in this package except the video
		// category one does.
		JSONObject reJsonObj = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
		try {
			reJsonObj.put("rewardId", rewardId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = reJsonObj.toString();
		params.put("data", "1".equals("1") ? DataCipher.encrypt(data) : data);
		params.put("shandle", "1");
		return params;
	}

}
