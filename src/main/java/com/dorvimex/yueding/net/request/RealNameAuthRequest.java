/*
 * Sends a real-name check made of a name, an ID card value and a picture string, and reads back an
 * ApiResult.ResultHeaderBean. getPostParams wraps the session credentials and these three strings
 * into JSON, encrypts it with DataCipher and returns it as the "data" form field with the "handle"
 * and "shandle" flags; parseNetworkResponse decodes the reply through ApiHelper.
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

public class RealNameAuthRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {

	private String mUrl;
	private LoginSession mLoginInfo;
	private String mName;
	private String mIDCard;
	private String mPic;

	public RealNameAuthRequest(String url, LoginSession loginInfo, String name, String IDCard, String pic) {
		mUrl = url;
		mLoginInfo = loginInfo;
		mName = name;
		mIDCard = IDCard;
		mPic = pic;
	}

	/**
	 * A parse failure of any kind is turned into a VolleyError instead of being thrown, so callers
	 * see it through the error listener.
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

		// Both session values are read on every call, so the token sent is whatever the session
		// holds at that moment.
		JSONObject object = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
		try {
			// With org.json on Android, putting a null value removes the key, so a null name,
			// IDCard or pic is simply left out of the body.
			object.put("name", mName);
			object.put("IDCard", mIDCard);
			object.put("pic", mPic);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		String dataStr = object.toString();

		// Always encrypted, because the condition is constant.
		dataStr = 1 == 1 ? DataCipher.encrypt(dataStr) : dataStr;
		params.put("data", dataStr);
		params.put("shandle", "1");
		return params;
	}
}
