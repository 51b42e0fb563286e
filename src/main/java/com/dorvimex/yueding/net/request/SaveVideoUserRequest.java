/*
 * Posts a VideoInfo and a UserProfile as nested JSON objects next to the session fields, and
 * parses the reply into a ResultHeaderBean. getPostParams serializes each one with Gson and parses
 * the text back into a JSONObject, so it nests as an object rather than a quoted string. It then
 * sends the DataCipher.encrypt output of the whole JSON under data. parseNetworkResponse turns the
 * reply into a Volley Response.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveVideoUserRequest extends BaseResponse implements RequestDelegate<ResultHeaderBean> {

	private String mUrl;
	private LoginSession mLoginInfo;
	/**
	 * Supplied as the constructor's last argument, vo, and written under the key videoInfo.
	 */
	private VideoInfo mVideoInfo;
	private UserProfile mUserInfo;

	public SaveVideoUserRequest(String url, LoginSession loginBean,
			UserProfile userInfo, VideoInfo vo) {
		this.mUrl = url;
		this.mLoginInfo = loginBean;
		this.mVideoInfo = vo;
		this.mUserInfo = userInfo;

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
			return Response.error(
					new VolleyError(" can't parser to ResultHeaderBeanWrap obj"));
		}
		return Response.success(data2,
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject json = ApiHelper.buildRequestJson(mUrl, String
				.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
		// If parsing either Gson string throws, the exception is printed and any keys not yet
		// added, such as userInfo, are left out of what is sent.
		try {
			Gson gson2 = new Gson();
			// userInfoJson holds the VideoInfo serialization; the UserProfile serialization is
			// userJson below.
			String userInfoJson = gson2.toJson(mVideoInfo, VideoInfo.class);
			json.put("videoInfo", new JSONObject(userInfoJson));
			String userJson = gson2.toJson(mUserInfo, UserProfile.class);
			json.put("userInfo", new JSONObject(userJson));
		} catch (JSONException e1) {
			e1.printStackTrace();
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
