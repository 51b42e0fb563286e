/*
 * Posts a sex filter with the session fields and parses the reply into a VideoChatResponse2.
 * getPostParams writes the stored sex value into the JSON from ApiHelper.buildRequestJson and
 * sends the DataCipher.encrypt output as the data field. parseNetworkResponse wraps the parsed
 * object, or a parse error, in a Volley Response.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.VideoChatResponse2;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BookVideoLiveRequest extends BaseResponse implements RequestDelegate<VideoChatResponse2> {

	private String mUrl;
	private int mSex;
	private LoginSession mLoginInfo;

	/**
	 * Values for the sex argument: SEX_ALL is 0, SEX_MAN is 1 and SEX_WOMAN is 2. The constructor
	 * does not check that the value passed is one of these.
	 */
	public static final int SEX_ALL = 0;
	public static final int SEX_MAN = 1;
	public static final int SEX_WOMAN = 2;

	/**
	 * @param sex  0:全部，1：男，2：女 
	 */
	public BookVideoLiveRequest(String url, LoginSession loginInfo,int sex) {
		this.mUrl = url;
		this.mLoginInfo = loginInfo;
		this.mSex = sex;
	}

	@Override
	public Response<VideoChatResponse2> parseNetworkResponse(
			NetworkResponse response) {
		byte[] data = response.data;
		VideoChatResponse2 data2 = null;
		try {
			data2 = (VideoChatResponse2) ApiHelper.parseResponse(data,
					true, VideoChatResponse2.class);
		} catch (Exception e) {
			e.printStackTrace();
			// A reply that cannot be parsed is reported as a VolleyError rather than thrown.
			return Response.error(
					new VolleyError(" can't parser to BookVideoLiveRepParser obj"));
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
		try {
			// The int goes in as given, so SEX_WOMAN produces "sex":2 in the JSON.
			json.put("sex", mSex);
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
