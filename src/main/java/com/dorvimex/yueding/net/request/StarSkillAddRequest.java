/*
 * Adds a skill entry together with its video and decodes the reply as an
 * ApiResult.ResultHeaderBean. getPostParams serializes both the StarSkill and the VideoInfo with
 * Gson, nests them as JSON objects under "videoUse" and "videoInfo" in the credential JSON from
 * ApiHelper, encrypts it with DataCipher and returns it under "data". parseNetworkResponse
 * converts any decoding exception into a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean2.StarSkill;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StarSkillAddRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {

	private       String           mUrl;
	private       LoginSession     mLoginInfo;
	private       VideoInfo        mVideoInfo;
	private StarSkill mVideoUse;

	/**
	 * The skill object is passed before the video here, while the body places the video first; the
	 * order inside the JSON has no effect on its keys.
	 */
	public StarSkillAddRequest(String url, LoginSession loginInfo, StarSkill videoUse, VideoInfo videoInfo) {
		mUrl = url;
		mLoginInfo = loginInfo;
		mVideoInfo = videoInfo;
		mVideoUse = videoUse;
	}

	/**
	 * Decoding failures become Response.error, so only a fully parsed result reaches the success
	 * listener.
	 */
	@Override
	public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
		byte[] jsonByte = response.data;
		ApiResult.ResultHeaderBean rs = null;
		try {
			rs = (ApiResult.ResultHeaderBean) ApiHelper.parseResponse(jsonByte, true, ApiResult.ResultHeaderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" can't parser to StarSkillAddRepParser obj"));
		}

		return Response.success(rs, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");

		JSONObject object = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()),
														mLoginInfo.getToken(),
														"");
		try {
			// One Gson instance serves both conversions; re-parsing each string into a JSONObject
			// keeps the objects nested rather than quoted.
			Gson gson = new Gson();
			String videoInfoStr = gson.toJson(mVideoInfo, VideoInfo.class);
			object.put("videoInfo", new JSONObject(videoInfoStr));
			String videoUseStr = gson.toJson(mVideoUse, StarSkill.class);
			object.put("videoUse", new JSONObject(videoUseStr));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		String dataStr = object.toString();

		// Encryption always runs, because the condition is constant.
		dataStr = 1 == 1 ? DataCipher.encrypt(dataStr) : dataStr;
		params.put("data", dataStr);
		params.put("shandle", "1");
		return params;
	}
}
