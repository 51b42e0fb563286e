/*
 * Builds and decodes one authenticated POST that attaches a video description to a competition id.
 * The class implements JsonPostRequest.RequestDelegate, so it supplies both the form parameters
 * and the reply decoding for that request. getPostParams merges the session's user id and token
 * into a JSON body through ApiHelper.buildRequestJson, adds the competition fields, encrypts the
 * text with DataCipher and stores it under "data" beside two fixed flags. parseNetworkResponse
 * turns the reply bytes into an ApiResult.ResultHeaderBean. The two methods share only the values
 * fixed in the constructor.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionVideoRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {

	private String mUrl;
	private LoginSession mLoginInfo;
	private long mCompetitionId;
	private VideoInfo mVideoInfo;

	public CompetitionVideoRequest(String url, LoginSession loginInfo, long competitionId, VideoInfo videoInfo) {
		mUrl = url;
		mLoginInfo = loginInfo;
		mCompetitionId = competitionId;
		mVideoInfo = videoInfo;
	}

	/**
	 * Any exception raised while ApiHelper.parseResponse decodes the body becomes a Response.error
	 * wrapping a VolleyError, so a malformed reply goes to the error path, not the success
	 * listener. On success the result is paired with cache metadata read from the response
	 * headers.
	 */
	@Override
	public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
		byte[] jsonByte = response.data;
		ApiResult.ResultHeaderBean rs = null;
		try {
			rs = (ApiResult.ResultHeaderBean) ApiHelper.parseResponse(jsonByte, true, ApiResult.ResultHeaderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" return not ResultHeaderBeanWrap obj"));
		}

		return Response.success(rs, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");

		// The session must be non-null or this line throws a NullPointerException; its numeric
		// user id is passed as decimal text, so 1024 becomes "1024".
		JSONObject object = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
		try {

			object.put("competitionId", mCompetitionId);
			Gson gson = new Gson();
			String videoInfoStr = gson.toJson(mVideoInfo, VideoInfo.class);
			// Re-parsing the Gson output nests the video as a JSON object instead of a quoted
			// string inside the outer body.
			object.put("videoInfo", new JSONObject(videoInfoStr));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String dataStr = object.toString();

		// The condition is constant, so the JSON text is always replaced by DataCipher's output
		// before it goes under "data".
		dataStr = 1 == 1 ? DataCipher.encrypt(dataStr) : dataStr;
		params.put("data", dataStr);
		params.put("shandle", "1");
		return params;
	}
}
