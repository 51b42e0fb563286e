/*
 * Sends the details of a posted video: a target id, a comment, the video's URL and picture, and
 * that picture's width and height. These are copied into the JSON built by
 * ApiHelper.buildRequestJson and encrypted into the data parameter. The reply is parsed only as
 * far as ApiResult.ResultHeaderBean.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ApiResult;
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
 * 上传视频请求
 * 
 */
public class PublishVideoRequest implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {

	private final String url;
	private final LoginSession loginInfo;
	private final long toId;
	private final String comment;
	private final String videoUrl;
	private final String videoPic;
	private final int imgWidth;
	private final int imgHeight;

	/**
	 * Width comes before height in the argument list and both are int, so swapped call arguments
	 * compile without complaint.
	 */
	public PublishVideoRequest(String url, LoginSession loginInfo, long toId, String comment, String videoUrl, String videoPic, int imgWidth, int imgHeight) {
		this.url = url;
		this.loginInfo = loginInfo;
		this.toId = toId;
		this.comment = comment;
		this.videoUrl = videoUrl;
		this.videoPic = videoPic;
		this.imgWidth = imgWidth;
		this.imgHeight = imgHeight;
	}

	@Override
	public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		ApiResult.ResultHeaderBean baseResponse = null;
		try {
			baseResponse = ApiHelper.parseResponse(data, true, ApiResult.ResultHeaderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" can't parser to VideoDetailRepParser obj"));
		}
		return Response.success(baseResponse, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");
		JSONObject reJsonObj = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
		try {
			reJsonObj.put("toId", toId);
			reJsonObj.put("comment", comment);
			reJsonObj.put("videoUrl", videoUrl);
			reJsonObj.put("videoPic", videoPic);
			// The dimensions go out under the short keys img_w and img_h, not under the field
			// names.
			reJsonObj.put("img_w", imgWidth);
			reJsonObj.put("img_h", imgHeight);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String data = reJsonObj.toString();
		params.put("data", "1".equals("1") ? DataCipher.encrypt(data) : data);
		params.put("shandle", "1");
		return params;
	}

}
