/*
 * Requests a page of results for one competitionId, chosen by start, size and a type value, and
 * parses the reply into a CompetitionResponse. getPostParams adds these four values to the session
 * JSON and sends the DataCipher.encrypt output under data. parseNetworkResponse maps the reply, or
 * a parse failure, onto a Volley Response.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.CompetitionResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionDetailRequest2 extends BaseResponse implements RequestDelegate<CompetitionResponse> {

	private String mUrl;
	private LoginSession mLoginInfo;
	private long mStart;
	private int mSize;
	private long mCompetitionId;
	/**
	 * Values meant for the type argument: LASTED_VIDEO_RANK is 1 and HOTTEST_VIDEO_RANK is 2.
	 */
	public static final int LASTED_VIDEO_RANK = 1;
	public static final int HOTTEST_VIDEO_RANK = 2;
	/**
	 * The constructor overwrites this initializer, so the value sent is always the type passed in,
	 * checked against neither constant.
	 */
	private int mType = LASTED_VIDEO_RANK;

	public CompetitionDetailRequest2(String url, LoginSession loginInfo,
									 long competitionId, long start, int size, int type) {
		this.mUrl = url;
		this.mLoginInfo = loginInfo;
		this.mStart = start;
		this.mSize = size;
		this.mCompetitionId = competitionId;
		mType = type;
	}

	@Override
	public Response<CompetitionResponse> parseNetworkResponse(
			NetworkResponse response) {
		byte[] data = response.data;
		CompetitionResponse data2 = null;
		try {
			data2 = (CompetitionResponse) ApiHelper.parseResponse(data,
					true, CompetitionResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(
					new VolleyError(" return not CompetitionDetailRepBean obj"));
		}
		return Response.success(data2,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject json = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()),
				mLoginInfo.getToken(), "");
		// For example, competitionId 42, start 0, size 10 and HOTTEST_VIDEO_RANK add
		// "competitionId":42, "start":0, "size":10 and "type":2 beside the session fields.
		try {
			json.put("competitionId", mCompetitionId);
			json.put("start", this.mStart);
			json.put("size", mSize);
			json.put("type", mType);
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
