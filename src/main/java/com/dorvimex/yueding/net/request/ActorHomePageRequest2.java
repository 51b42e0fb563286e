/*
 * Describes one request carrying a star id, a video id and a paging window (start, size).
 * getPostParams builds the form body, and parseNetworkResponse turns the reply bytes into an
 * ActorHomePageRepBean. The JSON body starts from ApiHelper.buildRequestJson with the url and the
 * session's user id and token. The four fields are added to it, and the result is sent as the
 * encrypted data parameter between the handle and shandle flags. All state is fixed in the
 * constructor, so both methods can be called more than once.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ActorHomePageRepBean;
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
 * 演员主页女神主页请求
 * 
 */
public class ActorHomePageRequest2 implements JsonPostRequest.RequestDelegate<ActorHomePageRepBean> {

	private final String url;
	/**
	 * Must be non-null, because getPostParams reads its user id and token.
	 */
	private final LoginSession loginInfo; 
	private final long starId;
	private final long videoId;
	private final long start;
	private final int size;
	
	public ActorHomePageRequest2(String url, LoginSession loginInfo, long starId, long videoId, long start, int size) {
		this.url = url;
		this.loginInfo = loginInfo;
		this.starId = starId;
		this.videoId = videoId;
		this.start = start;
		this.size = size;
	}

	@Override
	public Response<ActorHomePageRepBean> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		ActorHomePageRepBean baseResponse = null;
		try {
			baseResponse = ApiHelper.parseResponse(data, true, ActorHomePageRepBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from parsing, not just a JSON error, becomes a Volley error response
			// rather than a success holding null.
			return Response.error(new VolleyError(" can't parser to ActorHomePageRepBean obj"));
		}
		return Response.success(baseResponse, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String,String> params = new HashMap<String,String>();  
        params.put("handle", "1");
        JSONObject reJsonObj = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try {
			reJsonObj.put("starId", starId);
			reJsonObj.put("videoId", videoId);
			reJsonObj.put("start", start);
			reJsonObj.put("size", size);
		} catch (JSONException e) {
			e.printStackTrace();
		} 
        String data = reJsonObj.toString();
        params.put("data", "1".equals("1") ? DataCipher.encrypt(data) : data);  
        params.put("shandle", "1");
        return params;
	}

}
