/*
 * Fetches one page of results as a WishResponse, given a start offset and a page size.
 * getPostParams builds the base JSON from the session user id and token with an empty fourth
 * argument, adds start and size, encrypts the JSON text with DataCipher and sends it under "data"
 * next to two fixed fields. parseNetworkResponse passes the reply bytes to ApiHelper.parseResponse
 * and returns a VolleyError if that throws. Unlike HomePageRequest2, nothing is cached here.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.WishResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WishHomeRequest implements JsonPostRequest.RequestDelegate<WishResponse> {

    private final String url;
    private final LoginSession loginInfo;
    private final long start;
    private final int size;

    public WishHomeRequest(String url, LoginSession loginInfo, long start, int size) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.start = start;
        this.size = size;
    }

    @Override
    public Response<WishResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        WishResponse bean = null;

        // Any exception from parsing is reported as an error response rather than a null success.
        try {
            bean = (WishResponse) ApiHelper.parseResponse(data, true, WishResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to WishHomeBean obj"));
        }
        return Response.success(bean,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        JSONObject data = ApiHelper.buildRequestJson(this.url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try {
            data.put("start", start);
            data.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = data.toString();
        s = "1".equals("1") ? DataCipher.encrypt(s) : s;
        params.put("data", s);
        params.put("shandle", "1");
        return params;
    }
}
