/*
 * Posts a video id with a fee and parses the reply into a ResultHeaderBean. The base JSON is built
 * with ApiHelper.createLoginRequestJson, which receives the whole session rather than its user id
 * and token. The encrypted JSON goes under "data" beside the handle and shandle flags. All fields
 * are final and are set once.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoPayRequest implements RequestDelegate<ResultHeaderBean> {

    private final LoginSession loginInfo;
    private final String url;
    private final long videoId;
    /**
     * Sent as an int JSON number. No range check is applied here, so zero or negative values go
     * out as given.
     */
    private final int fee;
    public VideoPayRequest(String url, LoginSession loginInfo, long videoId, int fee) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.videoId = videoId;
        this.fee = fee;
    }

    @Override
    public Response<ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        ResultHeaderBean obj;
        try {
            obj = ApiHelper.parseResponse(bytes, true, ResultHeaderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parsing exception is printed and reported with this fixed message, without its
            // cause.
            return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");

        // The session is handed over whole, so what it contributes to the JSON is decided inside
        // createLoginRequestJson.
        JSONObject jsonObject = ApiHelper.createLoginRequestJson(url, loginInfo);
        try {
            // The catch takes any Exception, and because both puts share the block, a failure on
            // videoId also skips fee.
            jsonObject.put("videoId", videoId);
            jsonObject.put("fee", fee);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        // The literal comparison always holds, so the JSON is encrypted on every call.
        if ("1".equals("1"))
            jsonString = DataCipher.encrypt(jsonString);
        params.put("data", jsonString);
        params.put("shandle", "1");
        return params;
    }
}
