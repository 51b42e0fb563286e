/*
 * Requests one page of entries by start offset and size and parses the reply into a
 * UserInfosResponse. The constructor fixes the url, the session and the paging values.
 * getPostParams adds start and size to the JSON from ApiHelper.buildRequestJson, encrypts it and
 * returns it under "data" beside the handle and shandle flags. parseNetworkResponse maps the reply
 * bytes to the bean or to a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.UserInfosResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideRecommendVideoRequest implements RequestDelegate<UserInfosResponse> {


    private final String url;
    private final LoginSession loginInfo;
    /**
     * Both paging values are sent exactly as given. This class checks neither of them for zero or
     * negative input.
     */
    private final long start;
    private final int size;

    public GuideRecommendVideoRequest(String url, LoginSession loginInfo, long start, int size) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.start = start;
        this.size = size;
    }

    @Override
    public Response<UserInfosResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        UserInfosResponse obj;
        try {
            obj = ApiHelper.parseResponse(bytes, true, UserInfosResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parsing exception is printed and replaced by a VolleyError with a fixed message.
            return Response.error(new VolleyError(" can't parser to GuideRecommendVideoRepParser obj"));
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");

        JSONObject jsonObject = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try {
            // The puts share a try block, so if start fails, size is left out as well.
            jsonObject.put("start", start);
            jsonObject.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        // The test always holds, so the JSON text is always encrypted.
        if ("1".equals("1"))
            jsonString = DataCipher.encrypt(jsonString);
        params.put("data", jsonString);
        params.put("shandle", "1");
        return params;
    }
}
