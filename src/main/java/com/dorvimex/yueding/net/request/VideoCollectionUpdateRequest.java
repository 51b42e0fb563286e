/*
 * Adds a video to, or removes it from, the session user's saved list; the action is chosen by the
 * type value passed in, which is sent unchanged. The reply is decoded into
 * ApiResult.ResultHeaderBean rather than a list bean. getPostParams combines the final video id
 * and type with the session credentials into one encrypted form field.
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
 * 增加和取消收藏的接口
 */
public class VideoCollectionUpdateRequest implements RequestDelegate<ApiResult.ResultHeaderBean> {


    /**
     * Id of the video being added or removed, sent as "videoId" in the JSON.
     */
    private final long videoId;
    /**
     * Selector sent as "type"; the accepted values are not defined or checked in this class.
     */
    private final int type;
    private final String url;
    private final LoginSession loginInfo;

    public VideoCollectionUpdateRequest(String url,
                                        LoginSession loginInfo,
                                        long videoId,
                                        int type) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.videoId = videoId;
        this.type = type;
    }

    @Override
    public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        final ApiResult.ResultHeaderBean respBean;
        try {
            // Any exception raised while parsing ends in Response.error with a VolleyError, so the
            // caller sees a failed request instead of an exception.
            respBean = ApiHelper.parseResponse(data, true,  ApiResult.ResultHeaderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to VideoCollectionInsertDeleteParser obj"));
        }

        // Cache metadata from the response headers is attached by Volley's HttpHeaderParser.
        return Response.success(respBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("handle", "1");
        // The session must hold a user id and token at this point; the id is sent as its decimal
        // text.
        JSONObject jsonData = ApiHelper.buildRequestJson(url,
                String.valueOf(loginInfo.getUserId()),
                loginInfo.getToken(), "");
        try {
            jsonData.put("videoId", videoId);
            // A JSONException here is only printed, so a failed put leaves that key and any later
            // key out of the body, which is still sent.
            jsonData.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = jsonData.toString();
        // The literals match, so encryption is always applied.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        // Example: videoId 501, type 1 yields JSON with "videoId":501 and "type":1, encrypted into
        // "data" beside handle "1" and shandle "1".
        map.put("data", data);
        map.put("shandle", "1");
        return map;
    }
}
