/*
 * Sends a batch of likes for a live room and reads back only ApiResult.ResultHeaderBean. The like
 * count and the target user id are stored by the constructor. getPostParams writes them, next to
 * the session credentials, into JSON that is then encrypted. parseNetworkResponse maps the raw
 * reply to the header bean or a Volley error.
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
import com.dorvimex.yueding.loader.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间点赞
 */

public class VideoLiveLikeRequest implements RequestDelegate<ApiResult.ResultHeaderBean> {

    /**
     * Number of likes in this request, sent as "count"; zero or negative values are passed on
     * unchecked.
     */
    private int count;
    /**
     * Target user, sent as "userId" and distinct from the session user id in the base JSON.
     */
    private long userId;
    private String url;
    private LoginSession loginInfo;

    /**
     * Argument order is userId then count, while the JSON writes count first; key order in the
     * body does not depend on call order.
     */
    public VideoLiveLikeRequest(String url,
                                LoginSession loginInfo,
                                long userId,
                                int count) {
        this.url = url;
        this.loginInfo = loginInfo;

        this.count = count;
        this.userId = userId;
    }

    @Override
    public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        final ApiResult.ResultHeaderBean respBean;
        try {
            // Any exception from parsing becomes Response.error, so the error listener, not a
            // crash, reports an unreadable reply.
            respBean = ApiHelper.parseResponse(data, true, ApiResult.ResultHeaderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to VideoLiveLikeRepParser obj"));
        }

        // Volley's HttpHeaderParser derives the cache entry attached to the result.
        return Response.success(respBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("handle", "1");
        // The base object is built from the URL, the session user id as text and the token.
        JSONObject jsonData = ApiHelper.buildRequestJson(url,
                String.valueOf(loginInfo.getUserId()),
                loginInfo.getToken(), "");
        try {
            // If the first put throws, "userId" is skipped as well, and the request is still sent.
            jsonData.put("count", count);
            jsonData.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = jsonData.toString();
        if ("1".equals("1")) {
            // Equal literals make this test always true, so the JSON is always encrypted.
            data = DataCipher.encrypt(data);
        }
        // Example: count 3, userId 77 gives "count":3 and "userId":77 in the JSON before
        // encryption.
        map.put("data", data);
        map.put("shandle", "1");
        return map;
    }

}
