/*
 * Sends a report aimed at a video, a user or both, and parses the reply into a ResultResponse2.
 * Optional fields are left out of the JSON when they hold their unset values, so one class covers
 * several report forms. The shorter constructor leaves entrance at -1 and reason as an empty
 * string.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ResultResponse2;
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
 * 对视频和用户的举报。
 * 
 */
public class ReportRequest implements JsonPostRequest.RequestDelegate<ResultResponse2> {

	public static final int TYPE_DEFAULT = 1;

	private final String url;
	private final LoginSession loginInfo;
	private long videoId;
	private long userId;
	private int type;
	/**
	 * Any value of 0 or less means no entrance key is sent, including this -1 default.
	 */
	private int entrance = -1;
	private String reason = "";

	public ReportRequest(String url, LoginSession loginInfo, long videoId, long userId, int type) {
		this.url = url;
		this.loginInfo = loginInfo;
		this.videoId = videoId;
		this.userId = userId;
		this.type = type;
	}

	public ReportRequest(String url, LoginSession loginInfo, long videoId, long userId, int type, int entrance, String reason) {
		this.url = url;
		this.loginInfo = loginInfo;
		this.videoId = videoId;
		this.userId = userId;
		this.type = type;
		this.entrance = entrance;
		this.reason = reason;
	}

	@Override
	public Response<ResultResponse2> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		ResultResponse2 baseResponse = null;
		try {
			baseResponse = ApiHelper.parseResponse(data, true, ResultResponse2.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
		}
		return Response.success(baseResponse, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject reJsonObj = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
		try {
			// Zero ids are treated as absent. For example, videoId 0, userId 42 and type 1 give a
			// body with userId 42, type 1, reason "" and no videoId or entrance.
			if (videoId != 0) {
				reJsonObj.put("videoId", videoId);
			}
			if (userId != 0) {
				reJsonObj.put("userId", userId);
			}
			reJsonObj.put("type", type);
			if (entrance > 0) {
				reJsonObj.put("entrance", entrance);
			}
			// Unlike the ids and entrance, reason has no guard. The default empty string is sent
			// as "", and only a null value leaves the key out, because org.json treats that as
			// removal.
			reJsonObj.put("reason", reason);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = reJsonObj.toString();
		params.put("data", "1".equals("1") ? DataCipher.encrypt(data) : data);
		params.put("shandle", "1");
		return params;
	}

}
