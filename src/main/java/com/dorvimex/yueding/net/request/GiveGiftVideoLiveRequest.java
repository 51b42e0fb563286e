/*
 * Posts a gift id together with a video chat id and parses the reply into a ResultHeaderBean. The
 * constructor stores both ids along with the url and the session. getPostParams writes them into
 * the base JSON, encrypts it and returns the form map, and parseNetworkResponse turns the reply
 * bytes into the bean or into a VolleyError. The fields are not final, but nothing in this class
 * reassigns them after construction.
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

public class GiveGiftVideoLiveRequest extends BaseResponse implements RequestDelegate<ResultHeaderBean> {

    private String mUrl;
    private LoginSession mLoginInfo;
    /**
     * An int, unlike the long mVideoChatId. Both go out as JSON numbers, for example giftId 3 and
     * videoChatId 880 give "giftId":3,"videoChatId":880.
     */
    private int mGiftId;
    private long mVideoChatId;

    public GiveGiftVideoLiveRequest(String url, LoginSession loginInfo, int giftId, long videoChatId) {
        mUrl = url;
        mLoginInfo = loginInfo;
        mGiftId = giftId;
        mVideoChatId = videoChatId;
    }

    @Override
    public Response<ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        ResultHeaderBean obj;
        try {
            obj = ApiHelper.parseResponse(bytes, true, ResultHeaderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception raised while parsing is printed and reported with a fixed message.
            return Response.error(new VolleyError(" can't parser to GiveGiftVideoLiveRepParser obj"));
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");

        JSONObject jsonObject = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
        try {
            // The two puts share one try block, so a failure on giftId also skips videoChatId.
            jsonObject.put("giftId", mGiftId);
            jsonObject.put("videoChatId", mVideoChatId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        // This test always holds, so the JSON is encrypted on every call.
        if ("1".equals("1"))
            jsonString = DataCipher.encrypt(jsonString);
        params.put("data", jsonString);
        params.put("shandle", "1");
        return params;
    }
}
