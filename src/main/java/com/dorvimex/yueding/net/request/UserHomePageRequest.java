/*
 * Fetches another user's home page data with a session-signed POST and parses the reply into a
 * HomePageData. Two user ids take part. The session's own id goes through
 * ApiHelper.buildRequestJson, and mUserId, the user whose page is asked for, is added as userId.
 * The JSON is then encrypted into the data field, and any exception while reading the reply
 * becomes a Volley error.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.HomePageData;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * TA们主页的数据整合
 */
public class UserHomePageRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<HomePageData> {
    private String mUrl;
    private LoginSession mLoginInfo;
    /**
     * Id of the user whose page is requested. It is separate from mLoginInfo.getUserId(), which
     * identifies the caller.
     */
    private long mUserId;

    public UserHomePageRequest(String url, LoginSession loginInfo, long userId) {
        this.mUrl = url;
        this.mLoginInfo = loginInfo;
        this.mUserId = userId;
    }

    @Override
    public Response<HomePageData> parseNetworkResponse(final NetworkResponse response) {
        final byte[] data = response.data;
        HomePageData obj = null;
        try {
            // Any exception returns a VolleyError through the catch, so success is only reached
            // after parseResponse returns.
            obj = ApiHelper.parseResponse(data, true, HomePageData.class);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyError error = new VolleyError(" can't parser to UserHomePageBean obj");
            return Response.error(error);
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");
        final JSONObject jsonObject = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
        try {
            // Added after the base fields are built, so the sent JSON holds both the caller's
            // session data and the target userId.
            jsonObject.put("userId", mUserId);
        } catch (JSONException e) {
            // Only logged; the request is still sent, without the target userId.
            e.printStackTrace();
        }
        final String data = jsonObject.toString();
        final String crypt = "1";
        // Because crypt is fixed at "1", the ternary always picks DataCipher.encrypt.
        params.put("data", "1".equals(crypt) ? DataCipher.encrypt(data) : data);
        params.put("shandle", "1");

        return params;
    }
}
