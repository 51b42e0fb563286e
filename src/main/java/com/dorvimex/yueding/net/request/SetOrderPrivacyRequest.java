/*
 * Sends a type code and an id (customId) and parses only an ApiResult.ResultHeaderBean from the
 * reply. The two public constants hold the values 1 and 2. The fields are set once in the
 * constructor and read by getPostParams, which adds them to the session JSON and encrypts the
 * result into the data parameter.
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

/**
 * 
 * 设置订单/约会更改隐私列表 赏约/提约接口请求
 * 
 */
public class SetOrderPrivacyRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {

	public static final int SET_ORDER_IS_PRIVATE = 1;
	public static final int SET_ORDER_IS_NOT_PRIVATE = 2;
	private String mUrl;
	private LoginSession mLoginInfo;
	private long mCustomId;
	private int mType;

	public SetOrderPrivacyRequest(String url, LoginSession loginInfo, long customId, int type) {
		mUrl = url;
		mLoginInfo = loginInfo;
		mCustomId = customId;
		// Nothing ties type to SET_ORDER_IS_PRIVATE or SET_ORDER_IS_NOT_PRIVATE, so a value such
		// as 3 is posted as is.
		mType = type;
	}

	@Override
	public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		ApiResult.ResultHeaderBean baseResponse = null;
		try {
			baseResponse = ApiHelper.parseResponse(data, true, ApiResult.ResultHeaderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Any parse exception ends here with an error response; the stack trace is only
			// printed.
			return Response.error(new VolleyError(" can't parser to UserHomePageBean obj"));
		}
		return Response.success(baseResponse, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject reJsonObj = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
		try {
			reJsonObj.put("type", mType);
			// customId is a long and goes into the JSON as a number, not a string.
			reJsonObj.put("customId", mCustomId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = reJsonObj.toString();
		params.put("data", "1".equals("1") ? DataCipher.encrypt(data) : data);
		params.put("shandle", "1");
		return params;
	}

}
