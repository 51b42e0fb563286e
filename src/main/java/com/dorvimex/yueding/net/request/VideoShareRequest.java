/*
 * Sends a video share in a session-signed POST and parses the reply into a
 * VideoTemplateListRepBean. getPostParams builds the shared JSON from the url, user id and token.
 * It then nests the Gson form of the VideoInfo under videoInfo and adds the sender name, the
 * recipient name and a comment. The whole text is encrypted into the data form field. A failed
 * parse of the reply goes back to Volley as an error.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.dorvimex.yueding.bean.VideoTemplateListRepBean;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频分享业务类
 */

public class VideoShareRequest implements JsonPostRequest.RequestDelegate<VideoTemplateListRepBean> {
    private final String mUrl;
    private final LoginSession mLoginInfo;
    private final VideoInfo mVideoInfo;
    private final String mFromName;
    private final String mToName;
    private final String mComment;

    public VideoShareRequest(String url, LoginSession loginInfo, VideoInfo videoInfo, String fromName, String toName, String comment) {
        this.mUrl = url;
        this.mLoginInfo = loginInfo;
        this.mVideoInfo = videoInfo;
        this.mFromName = fromName;
        this.mToName = toName;
        this.mComment = comment;
    }

    @Override
    public Response<VideoTemplateListRepBean> parseNetworkResponse(final NetworkResponse response) {
        final byte[] data = response.data;
        VideoTemplateListRepBean obj = null;
        try {
            // Any exception while parsing returns Response.error, so the success result below is
            // only built after parseResponse returns.
            obj = ApiHelper.parseResponse(data, true, VideoTemplateListRepBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyError error = new VolleyError(" can't parser to VideoTemplateListRepParser obj");
            return Response.error(error);
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        final JSONObject jo = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
        try {
            Gson gson = new Gson();
            // Gson gives the text null for a null VideoInfo. new JSONObject then throws, and
            // because all four puts share one try block, fromName, toName and comment are skipped
            // as well.
            String json = gson.toJson(mVideoInfo, VideoInfo.class);
            // Wrapping the Gson text in a JSONObject nests the video as a JSON object, not as an
            // escaped string.
            jo.put("videoInfo", new JSONObject(json));
            // With Android's org.json, a null value removes the key, so a null fromName, toName or
            // comment is left out of the body.
            jo.put("fromName", mFromName);
            jo.put("toName", mToName);
            jo.put("comment", mComment);
        } catch (JSONException e) {
            // The exception is only logged; any keys added before the failure are kept, and the
            // rest are missing from the sent body.
            e.printStackTrace();
        }

        final String data = jo.toString();
        final String crypt = "1";
        // crypt is the constant "1", so data always holds the DataCipher.encrypt output of the
        // full JSON.
        params.put("data", "1".equals(crypt) ? DataCipher.encrypt(data) : data);
        params.put("shandle", "1");
        return params;
    }
}
