/*
 * Uploads a video for an order identified by a custom id and decodes the reply as an
 * ApiResult.ResultHeaderBean. getPostParams serializes the VideoInfo with Gson, nests it under
 * "videoInfo" next to "customId" in the credential JSON from ApiHelper.buildRequestJson, encrypts
 * the result with DataCipher and returns it under "data" with the "handle" and "shandle" flags.
 * parseNetworkResponse converts any decoding exception into a VolleyError.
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

public class UploadOrderVideoRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {

	private String          mUrl;
	private LoginSession    mLoginInfo;
	private long            mCustomId;
	private VideoInfo mVideoBean;

	public UploadOrderVideoRequest(String url,LoginSession loginInfo, long customId, VideoInfo videoBean) {
		mUrl = url;
		mLoginInfo = loginInfo;
		mCustomId = customId;
		mVideoBean = videoBean;
	}

	/**
	 * Decoding failures are returned as Response.error, so callers handle them only through the
	 * error listener.
	 */
	@Override
	public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
		byte[] jsonByte = response.data;
		ApiResult.ResultHeaderBean rs = null;
		try {
			rs = (ApiResult.ResultHeaderBean) ApiHelper.parseResponse(jsonByte, true, ApiResult.ResultHeaderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" can't parser to UploadOrderVideoRepBean obj"));
		}

		return Response.success(rs, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");

		// The session's user id is sent as decimal text, for example 7 becomes "7"; a null session
		// throws here.
		JSONObject object = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
		try {
			Gson gson = new Gson();
			String videoStr = gson.toJson(mVideoBean, VideoInfo.class);
			// Parsing the Gson text back into a JSONObject nests the video as an object rather
			// than as a string.
			object.put("videoInfo", new JSONObject(videoStr));
			// This put follows the video conversion in the same try, so a JSONException there
			// leaves "customId" out of the body.
			object.put("customId",mCustomId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String dataStr = object.toString();

		// The constant condition always selects DataCipher's output.
		dataStr = 1 == 1 ? DataCipher.encrypt(dataStr) : dataStr;
		params.put("data", dataStr);

		params.put("shandle", "1");
		return params;
	}
}
