/*
 * Fetches the details of one video for the logged-in user and decodes them into a
 * VideoDetailResponse. The URL, session and video id are final and set in the constructor.
 * getPostParams adds the video id to the JSON built from the session, then encrypts the text.
 * parseNetworkResponse turns the reply bytes into the bean or a Volley error.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.VideoDetailResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情页接口
 */

public class VideoDetailRequest implements RequestDelegate<VideoDetailResponse> {
    private final String url;
    private final LoginSession loginInfo;
    /**
     * The only request-specific value, sent as "videoId"; it is not validated here, so 0 or a
     * negative id is passed through.
     */
    private final long videoId;

    public VideoDetailRequest(String url,
                              LoginSession loginInfo,
                              long videoId) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.videoId = videoId;
    }

    @Override
    public Response<VideoDetailResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        final VideoDetailResponse respBean;

        try {
            // Any failure to parse, whatever the exception type, produces Response.error with a
            // VolleyError instead of propagating.
            respBean = ApiHelper.parseResponse(data, true, VideoDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to VideoDetailRepParser obj"));
        }

        // The success result carries the cache entry that HttpHeaderParser derives from the
        // headers.
        return Response.success(respBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("handle", "1");
        // The base object is built from the URL, the session user id as text and the token; the
        // video id is then added to it.
        JSONObject jsonData = ApiHelper.buildRequestJson(url,
                String.valueOf(loginInfo.getUserId()),
                loginInfo.getToken(), "");

        try {
            // If this put throws, only the trace is printed and the request goes out without
            // "videoId".
            jsonData.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = jsonData.toString();
        // A literal compared with itself is always equal, so the JSON is always encrypted.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        // Example: videoId 9001 gives JSON containing "videoId":9001; after encryption the form
        // has exactly handle, data and shandle.
        map.put("data", data);
        map.put("shandle", "1");
        return map;
    }

}
