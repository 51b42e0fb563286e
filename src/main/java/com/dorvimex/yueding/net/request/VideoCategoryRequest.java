/*
 * Fetches the video category list for a user id and keeps a copy of a non-empty result under a
 * caller-supplied cache key. It needs no LoginSession: the JSON comes from
 * ApiHelper.buildUserRequestJson with just the url and user id. Parsing goes through
 * ApiHelper.parseVideoCategoryResponse.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.VideoCategoryRepBean;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * 对视频请求
 * 
 */
public class VideoCategoryRequest implements JsonPostRequest.RequestDelegate<VideoCategoryRepBean> {

	final static String TAG = VideoCategoryRequest.class.getSimpleName();
	private final String url;
	private final String cacheKey;
	private long userId;

	public VideoCategoryRequest(String url, long userId,  String cacheKey) {
		this.url = url;
		this.userId = userId;
		this.cacheKey = cacheKey;
		
	}

	@Override
	public Response<VideoCategoryRepBean> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		VideoCategoryRepBean baseResponse = null;
		// There is no try/catch here, so an exception leaves this method, and a null result is
		// still returned as a success below.
		baseResponse = ApiHelper.parseVideoCategoryResponse(data, true);
		// only non-empty category lists are cached
		if (baseResponse != null && baseResponse.getVideoCategoryList() != null && baseResponse.getVideoCategoryList().size() > 0) {
			// Saved under cacheKey with the bean's runtime class. When the list is null or empty
			// this call is skipped, so anything already stored under that key is left as it was.
			ApiManager.getInstance().saveObject(cacheKey, baseResponse, baseResponse.getClass());
		}
		return Response.success(baseResponse, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject reJsonObj = ApiHelper.buildUserRequestJson(url,  userId);
		String data = reJsonObj.toString();
		params.put("data", "1".equals("1") ? DataCipher.encrypt(data) : data);
		params.put("shandle", "1");
		return params;
	}

}
