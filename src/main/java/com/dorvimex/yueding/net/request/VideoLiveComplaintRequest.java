/*
 * Posts a video chat id with an isForce flag and parses the reply into a ResultHeaderBean. Two
 * public constants name the flag values 1 and 0. getPostParams writes both values into the base
 * JSON from ApiHelper, encrypts it and returns the form map. parseNetworkResponse converts the
 * reply bytes or reports a VolleyError with a fixed message.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoLiveComplaintRequest extends BaseResponse implements RequestDelegate<ResultHeaderBean> {


    /**
     * These are the intended values for the isForce argument. The constructor does not check them,
     * so any int passed in is sent unchanged.
     */
    public static final int IS_FORCE_FINISH_VIDEO_LIVE = 1;
    public static final int NOT_IS_FORCE_FINISH_VIDEO_LIVE = 0;

    private String mUrl;
    private LoginSession mLoginInfo;
    private long mVideoChatId;
    private int mIsForce;

    public VideoLiveComplaintRequest(String url, LoginSession loginInfo, long videoChatId, int isForce) {
        mUrl = url;
        mLoginInfo = loginInfo;
        mVideoChatId = videoChatId;
        mIsForce = isForce;
    }

    @Override
    public Response<ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        ResultHeaderBean obj;
        try {
            obj = ApiHelper.parseResponse(bytes, true, ResultHeaderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception from parsing is printed and mapped to this fixed-message
            // VolleyError.
            return Response.error(new VolleyError(" can't parser to VideoLiveComplaintRepParser obj"));
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");

        JSONObject jsonObject = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
        try {
            // The puts share one try block. For example, videoChatId 880 with
            // IS_FORCE_FINISH_VIDEO_LIVE gives "videoChatId":880,"isForce":1.
            jsonObject.put("videoChatId", mVideoChatId);
            jsonObject.put("isForce", mIsForce);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        // This test always holds, so the text is encrypted before it goes into "data".
        if ("1".equals("1"))
            jsonString = DataCipher.encrypt(jsonString);
        params.put("data", jsonString);
        params.put("shandle", "1");
        return params;
    }
}
