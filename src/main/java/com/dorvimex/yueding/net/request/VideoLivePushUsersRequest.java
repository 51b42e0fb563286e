/*
 * Fetches the list of users linked to one live video chat and decodes it into a
 * UserInfoListResponse. The URL, session and chat id are set in the constructor. getPostParams
 * adds the chat id to the credential JSON and encrypts it. parseNetworkResponse turns the reply
 * bytes into the bean, or into a Volley error when parsing fails.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.UserInfoListResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播推送用户列表请求
 */
public class VideoLivePushUsersRequest extends BaseResponse implements
        RequestDelegate<UserInfoListResponse> {

    private LoginSession mLoginInfo;

    /**
     * Chat whose user list is requested, sent as "videoChatId"; it is not validated here.
     */
    private long mVideoChatId;
    private String mUrl;

    public VideoLivePushUsersRequest(String url, LoginSession loginInfo, long videoChatId) {
        super();
        this.mUrl = url;
        this.mLoginInfo = loginInfo;
        this.mVideoChatId = videoChatId;
    }

    @Override
    public Response<UserInfoListResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        final UserInfoListResponse respBean;
        try {
            // Every exception raised while parsing is turned into Response.error with a
            // VolleyError instead of propagating.
            respBean = ApiHelper.parseResponse(data, true, UserInfoListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to VideoLivePushUsersRepBean obj"));
        }

        // The result carries the cache entry that HttpHeaderParser builds from the response
        // headers.
        return Response.success(respBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("handle", "1");
        // The session must hold an id and token; the id is passed as text together with the URL.
        JSONObject obj = ApiHelper.buildRequestJson(mUrl,
                String.valueOf(mLoginInfo.getUserId()),
                mLoginInfo.getToken(), "");
        // A JSONException is only printed, so on failure the request is sent without
        // "videoChatId".
        try {
            obj.put("videoChatId", mVideoChatId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = obj.toString();
        // The test compares a literal with itself, so encryption always runs.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        // Example: videoChatId 4200 gives JSON containing "videoChatId":4200; the form then holds
        // exactly handle, data and shandle.
        map.put("data", data);
        map.put("shandle", "1");
        return map;
    }
}
