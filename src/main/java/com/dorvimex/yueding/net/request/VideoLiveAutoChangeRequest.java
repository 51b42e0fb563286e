/*
 * Asks the server to switch a live video chat to another room and decodes the reply into a
 * VideoChatResponse. The target user, the current chat id, an entrance value and a sex value are
 * stored by the constructor. getPostParams sends them with the session credentials as encrypted
 * JSON. parseNetworkResponse maps the returned bytes to the bean.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.VideoChatResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间自动换房间的接口
 */

public class VideoLiveAutoChangeRequest implements RequestDelegate<VideoChatResponse> {
    /**
     * User id carried in the JSON as "userId", separate from the session user id placed by
     * buildRequestJson.
     */
    private long userId;
    private long videoChatId;
    private int sex;
    /**
     * Sent as "entrance"; its accepted values are not defined in this class.
     */
    private int entrance;

    private String url;
    private LoginSession loginInfo;

    /**
     * The constructor takes entrance before sex; both are int, so swapping them at a call site
     * compiles silently and sends each value under the other key.
     */
    public VideoLiveAutoChangeRequest(String url,
                                      LoginSession loginInfo,
                                      long userId,
                                      long videoChatId,
                                      int entrance,
                                      int sex) {
        this.url = url;
        this.loginInfo = loginInfo;

        this.userId = userId;
        this.videoChatId = videoChatId;
        this.entrance = entrance;
        this.sex = sex;
    }

    @Override
    public Response<VideoChatResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        final VideoChatResponse respBean;
        try {
            // Any exception while parsing is converted into Response.error wrapping a VolleyError,
            // so a bad reply is reported rather than thrown.
            respBean = ApiHelper.parseResponse(data, true, VideoChatResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to VideoLiveAutoChangeRepParser obj"));
        }

        // HttpHeaderParser turns the response headers into the cache entry returned with the bean.
        return Response.success(respBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("handle", "1");
        // Needs a session with a user id and token; the id is converted to text before being
        // passed.
        JSONObject jsonData = ApiHelper.buildRequestJson(url,
                String.valueOf(loginInfo.getUserId()),
                loginInfo.getToken(), "");
        // If any put throws, the remaining keys are skipped and only a stack trace is printed; the
        // body is still built and sent.
        try {
            jsonData.put("userId", userId);
            jsonData.put("videoChatId", videoChatId);
            jsonData.put("entrance", this.entrance);
            jsonData.put("sex", sex);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = jsonData.toString();
        // The comparison is between two equal literals, so encryption always happens.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        // Example: userId 5, videoChatId 300, entrance 1, sex 2 gives four keys in the JSON before
        // it is encrypted into "data".
        map.put("data", data);
        map.put("shandle", "1");
        return map;
    }
}
