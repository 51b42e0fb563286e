/*
 * Loads one page of data for a video with an encrypted POST and reads the reply into a
 * CommentListResponse. getPostParams builds the base JSON from the token, the session's user id
 * and token, and an empty fourth argument. It adds videoId, start and size and encrypts the
 * result. parseNetworkResponse turns parse exceptions into a VolleyError and otherwise returns the
 * bean with cache data from the headers. No local cache is written.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.CommentListResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHomePageRequest2 implements JsonPostRequest.RequestDelegate<CommentListResponse> {

    private final String token;
    private final LoginSession loginUser;

    /**
     * Video whose entries are paged; sent as a number with the paging values.
     */
    private final long videoId;
    /**
     * Paging values put into the JSON exactly as passed in, with no range check here.
     */
    private final long start;
    private final int size;

    /**
     * @param token
     *            用户账号登录token
     * @param loginUser
     * @param videoId
     *            视频ID
     * @param start
     *            从多少开始
     * @param size
     *            多少个
     */
    public UserHomePageRequest2(String token, LoginSession loginUser, long videoId, long start, int size) {
        super();
        this.token = token;
        this.loginUser = loginUser;
        this.videoId = videoId;
        this.start = start;
        this.size = size;
    }

    @Override
    public Response<CommentListResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        CommentListResponse response2 = null;
        try {
            // 解析响应内容
            response2 = (CommentListResponse) ApiHelper.parseBean(data, true, CommentListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse exception becomes a VolleyError, so the caller receives an error callback.
            return Response.error(new VolleyError(" can't parser to UserHomePageBean obj"));
        }
        return Response.success(response2, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("handle", "1");
        // The session's numeric user id is converted to a string for the request JSON.
        JSONObject mainJsonObject = ApiHelper.buildRequestJson(token, String.valueOf(loginUser.getUserId()), loginUser.getToken(), "");
        try {
            mainJsonObject.put("videoId", videoId);
            mainJsonObject.put("start", start);
            mainJsonObject.put("size", size);
        } catch (JSONException e) {
            // If a put fails, the exception is only printed and the partly filled JSON is still
            // sent.
            e.printStackTrace();
        }
        String jsonstr = mainJsonObject.toString();
        // Always true, so the payload is always encrypted.
        if ("1".equals("1")) {
            jsonstr = DataCipher.encrypt(jsonstr);
        }
        param.put("data", jsonstr);
        param.put("shandle", "1");
        return param;
    }

}
