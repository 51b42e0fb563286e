/*
 * Sends a gift. The receiver, gift id, count and an entrance code go into the session JSON, which
 * is encrypted into the data parameter. The reply is parsed into a DevoteRankResponse.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.DevoteRankResponse;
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
 * 赠送打赏礼物接口请求
 * 
 */
public class SendGiftRequest implements JsonPostRequest.RequestDelegate<DevoteRankResponse> {

	private final String url;
	private final LoginSession loginInfo;
	private final long receiverId;
	private final int giftCount;
	private final int giftId;
	private final int entrance;
	
	/**
	 * The argument order is giftId then giftCount, the reverse of the field order; both are int,
	 * so swapped arguments compile.
	 */
	public SendGiftRequest(String url, LoginSession loginInfo, long receiverId, int giftId, int giftCount, int entrance) {
		this.url = url;
		this.loginInfo = loginInfo;
		this.receiverId = receiverId;
		this.giftId = giftId;
		this.giftCount = giftCount;
		this.entrance = entrance;
	}

	@Override
	public Response<DevoteRankResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		DevoteRankResponse baseResponse = null;
		try {
			baseResponse = ApiHelper.parseResponse(data, true, DevoteRankResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" can't parser to SendGiftRepBean obj"));
		}
		return Response.success(baseResponse, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject reJsonObj = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
		try {
			// The receiver id goes out under the key handselUserId.
			reJsonObj.put("handselUserId", receiverId);
			reJsonObj.put("giftId", giftId);
			reJsonObj.put("giftCount", giftCount);
			// Entrance is sent whatever its value. Unlike ReportRequest, nothing here checks for
			// values of zero or below.
			reJsonObj.put("entrance", entrance);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = reJsonObj.toString();
		params.put("data", "1".equals("1") ? DataCipher.encrypt(data) : data);
		params.put("shandle", "1");
		return params;
	}

}
