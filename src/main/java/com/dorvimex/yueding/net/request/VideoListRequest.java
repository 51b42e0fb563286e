/*
 * Requests a page of list data with an encrypted POST and parses it into a NewsListResponse. Every
 * reply whose status is 1 is saved under the caller's cache key. The caller's businessExt string
 * becomes the fourth argument of ApiHelper.buildRequestJson, and start and size are added. Caching
 * does not look at start, so any page with status 1 is written under the same key.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.NewsListResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoListRequest implements JsonPostRequest.RequestDelegate<NewsListResponse> {
	/**
	 * Log tag used when adding paging values to the JSON fails.
	 */
	private static final String TAG = VideoListRequest.class.getSimpleName();

	private final String token;
	private final LoginSession loginUser;
	/**
	 * Stored from businessExt; fills the fourth argument of buildRequestJson.
	 */
	private final String extra;
	private long start;
	private int size;
	/**
	 * A single key for all pages, so a later page with status 1 is saved under the same key as the
	 * first.
	 */
	private final String cacheKey;

	/**
	 * @param token
	 *            用户账号登录token
	 * @param loginUser
	 * @param businessExt
	 *            请求参数
	 * @param start
	 *            分页参数
	 * @param size
	 *            分页参数
	 * @param key
	 *            缓存key
	 */
	public VideoListRequest(String token, LoginSession loginUser, String businessExt, long start, int size, String key) {
		super();
		this.token = token;
		this.loginUser = loginUser;
		this.extra = businessExt;
		this.start = start;
		this.size = size;
		this.cacheKey = key;
	}

	@Override
	public Response<NewsListResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		NewsListResponse response2 = null;
		try {
			// 解析响应内容
			response2 = (NewsListResponse) ApiHelper.parseBean(data, true, NewsListResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			// A parse exception returns here before any caching is attempted.
			return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
		}
		// 缓存操作
		if (response2 != null && response2.getResult() != null) {
			int status = response2.getResult().getStatus();
			if (status == 1) {
				ApiManager.getInstance().saveObject(cacheKey, response2, response2.getClass());
			}
		}

		// The bean is returned whether or not it was saved.
		return Response.success(response2, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("handle", "1");
		JSONObject mainJsonObject = ApiHelper.buildRequestJson(token, String.valueOf(loginUser.getUserId()), loginUser.getToken(), extra);
		try {
			mainJsonObject.put("start", start);
			mainJsonObject.put("size", size);
		} catch (Exception e) {
			// Any exception from the puts is logged under TAG, and the JSON is still sent without
			// the missing keys.
			Logger.e(TAG, e.getMessage());
		}
		String contentStr = mainJsonObject.toString();
		// Always true, so the payload is always encrypted.
		if ("1".equals("1")) {
			contentStr = DataCipher.encrypt(contentStr);
		}
		param.put("data", contentStr);
		param.put("shandle", "1");
		return param;
	}

}
