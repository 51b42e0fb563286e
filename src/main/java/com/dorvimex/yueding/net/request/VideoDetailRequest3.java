/*
 * Posts a starId, a skillId, a coin amount, a type and a ts value with the session fields, and
 * parses the reply into a LeaveMessageResponse. getPostParams adds these five values to the JSON
 * from ApiHelper.buildRequestJson and sends its DataCipher.encrypt output under data, next to the
 * fixed handle and shandle entries. parseNetworkResponse converts the reply bytes or reports a
 * VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.LeaveMessageResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailRequest3 implements RequestDelegate<LeaveMessageResponse> {
	private final long starId;
	private final int skillId;
	private final String url;
	private final LoginSession loginInfo;
	private final int coin;
	/**
	 * A long passed in by the caller and sent as is; the class neither computes nor checks it.
	 */
	private final long ts;
	private final int type;

	public VideoDetailRequest3(final String url,
                               final LoginSession loginInfo, final long starId, final int skillId,
                               int coin, int type, long ts) {
		this.url = url;
		this.loginInfo = loginInfo;
		this.starId = starId;
		this.skillId = skillId;
		this.coin = coin;
		this.type = type;
		this.ts = ts;
	}

	@Override
	public Response<LeaveMessageResponse> parseNetworkResponse(
			NetworkResponse response) {
		byte[] data = response.data;
		LeaveMessageResponse data2 = null;
		try {
			data2 = (LeaveMessageResponse) ApiHelper.parseResponse(data,
					true, LeaveMessageResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(
					new VolleyError(" can't parser to VideoDetailRepParser obj"));
		}
		return Response.success(data2,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject json = ApiHelper.buildRequestJson(url, String
				.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
		// For example, starId 5, skillId 3, coin 100, type 1 and ts 1000 add those numbers under
		// their keys. If a put throws, the keys after it are dropped.
		try {
			json.put("starId", starId);
			// This key is all lower case, skillid, unlike the camel-case starId beside it.
			json.put("skillid", skillId);
			json.put("coin", coin);
			json.put("type", type);
			json.put("ts", ts);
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
