/*
 * Sends a delete or close action for one skill entry and decodes the reply as an
 * ApiResult.ResultHeaderBean. getPostParams puts the entry id and an int type next to the
 * session's user id and token in JSON from ApiHelper.buildRequestJson, encrypts it with DataCipher
 * and returns it under "data" with the "handle" and "shandle" flags. parseNetworkResponse maps
 * decoding failures to a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StarSkillDeleteCloseRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {

	private       String           mUrl;
	private       LoginSession     mLoginInfo;
	/**
	 * The id of the skill entry the action applies to, sent as "videoUseId".
	 */
	private       int              mVideoUseId;
	/**
	 * Sent as "type"; which action each value selects is decided by the server, and no value is
	 * checked here.
	 */
	private       int              mType;

	public StarSkillDeleteCloseRequest(String url, LoginSession loginInfo, int videoUseId, int type) {
		mUrl = url;
		mLoginInfo = loginInfo;
		mVideoUseId = videoUseId;
		mType = type;
	}

	/**
	 * Any exception from ApiHelper.parseResponse is caught and returned as an error Response
	 * rather than thrown.
	 */
	@Override
	public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
		byte[] jsonByte = response.data;
		ApiResult.ResultHeaderBean rs = null;
		try {
			rs = (ApiResult.ResultHeaderBean) ApiHelper.parseResponse(jsonByte, true, ApiResult.ResultHeaderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError("return not StarSkillDeleteCloseRepParser obj"));
		}

		return Response.success(rs, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");

		// A null session throws here before the body is built.
		JSONObject object = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()),
														mLoginInfo.getToken(),
														"");
		try {
			object.put("videoUseId",mVideoUseId);
			object.put("type",mType);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		String dataStr = object.toString();

		// The constant condition means the body is always sent encrypted.
		dataStr = 1 == 1 ? DataCipher.encrypt(dataStr) : dataStr;
		params.put("data", dataStr);
		params.put("shandle", "1");
		return params;
	}
}
