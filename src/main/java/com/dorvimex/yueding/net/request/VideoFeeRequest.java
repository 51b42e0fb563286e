/*
 * Sends a fee amount for one video with an encrypted POST and reads back only a result header,
 * ApiResult.ResultHeaderBean. The JSON comes from ApiHelper.createLoginRequestJson with the token
 * and the whole session, plus videoId and fee. A parse exception produces a VolleyError. Otherwise
 * the header bean is returned with cache data taken from the response headers.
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
 * 付费相关接口
 */
public class VideoFeeRequest implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean>{

    private final String token;
    private final LoginSession loginUser;
    /**
     * Not final but set only in the constructor, so repeated calls send the same video and amount.
     */
    private long videoId;
    /**
     * Sent as an int exactly as given; no unit conversion or range check is done here.
     */
    private int fee;
    /**
     * @param token
     *            用户账号登录token
     * @param videoId
     *            视频id
     * @param fee
     *            费用
     * @param loginUser
     */
    public VideoFeeRequest(String token, long videoId, int fee, LoginSession loginUser) {
        super();
        this.token = token;
        this.videoId = videoId;
        this.loginUser = loginUser;
        this.fee = fee;
    }

    @Override
    public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        ApiResult.ResultHeaderBean activityHomePageRepBean = null;
        try {
            // 解析响应内容
            activityHomePageRepBean = (ApiResult.ResultHeaderBean) ApiHelper.parseBean(data, true, ApiResult.ResultHeaderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse exception becomes a VolleyError, so no null header reaches the listener.
            return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
        }
        return Response.success(activityHomePageRepBean, HttpHeaderParser.parseCacheHeaders(response));
    }


    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("handle", "1");
        JSONObject mainJsonObject = ApiHelper.createLoginRequestJson(token, loginUser);
        try {
            mainJsonObject.put("videoId", videoId);
            mainJsonObject.put("fee", fee);
        } catch (JSONException e) {
            // If a put fails, the exception is only printed and the JSON is sent without videoId
            // or fee from that point on.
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
