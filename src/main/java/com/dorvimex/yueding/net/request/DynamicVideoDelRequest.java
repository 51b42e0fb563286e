/*
 * Sends one newsId with the session's user id and token, and reads the reply as a
 * ResultHeaderBean. getPostParams adds newsId to the JSON from ApiHelper.buildRequestJson,
 * encrypts the text with DataCipher and returns it under data with fixed handle and shandle
 * fields. parseNetworkResponse decodes the body through ApiHelper.parse and turns any exception
 * into a Volley error.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态视频删除
 *
 */

public class DynamicVideoDelRequest implements RequestDelegate<ResultHeaderBean> {

	/* BEGIN: 成员变量定义 */
	 private final String url;
	 private final LoginSession loginInfo;
	 /**
	  * The id is a long written as a JSON number, so 0 or a negative value is sent unchanged.
	  */
	 private final long newsId;
	
	public DynamicVideoDelRequest(String url, LoginSession loginInfo, long newsId) {
		this.url = url;
		this.loginInfo = loginInfo;
		this.newsId = newsId;
	}

	@Override
	public Response<ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		ResultHeaderBean bean = null;
		try {
			bean = ApiHelper.parse(data, true, ResultHeaderBean.class);
		} catch (Exception ex) {
			ex.printStackTrace();
			return Response.error(new VolleyError(" can't parser to DynamicVideoDelRepParser obj"));
		}
		return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		String data;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");

        JSONObject json = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try{
        	json.put("newsId", newsId);
        }catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = json.toString();
        // The comparison of two equal literals always holds, so the encrypted form is always
        // chosen.
        data = "1".equals("1") ? DataCipher.encrypt(jsonString) : jsonString;
        params.put("data", data);
        params.put("shandle", "1");
        return params;
	}
   
}
