/*
 * Requests one page of new-star data with a session-signed POST and parses the reply into a
 * NewStarResponse. getPostParams takes the JSON built from the url, user id and token, adds int
 * start and size, and encrypts the text into the data field. parseNetworkResponse either returns
 * the parsed object with cache headers from the reply or returns a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.NewStarResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewStarPageRequest
        implements JsonPostRequest.RequestDelegate<NewStarResponse> {

    private final String mUrl;
    private final LoginSession mLoginInfo;
    /**
     * Offset of the first item requested, sent as start. Unlike some other paged requests here, it
     * is an int.
     */
    private final int mStart;
    /**
     * Number of items requested, sent as size; start 0 with size 15 sends "start":0,"size":15.
     */
    private final int mSize;

    public NewStarPageRequest(String url, LoginSession loginInfo,
                              int start, int size) {
        this.mUrl = url;
        this.mLoginInfo = loginInfo;
        this.mStart = start;
        this.mSize = size;
    }

    @Override
    public Response<NewStarResponse> parseNetworkResponse(final NetworkResponse response) {
        final byte[] data = response.data;
        NewStarResponse obj = null;
        try {
            // On any exception the catch returns an error response, so no partly built result is
            // passed to the success path.
            obj = ApiHelper.parseResponse(data, true, NewStarResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyError error = new VolleyError(" can't parser to NewStarPageRepParser obj");
            return Response.error(error);
        }
        // The cache entry is taken from the reply's HTTP headers, so Volley caches or skips this
        // result according to those headers.
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        final JSONObject jsonObject = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
        try {
            jsonObject.put("start", mStart);
            jsonObject.put("size", mSize);
        } catch (JSONException e) {
            // Only logged; the body is still encrypted and sent without the paging keys that
            // failed.
            e.printStackTrace();
        }
        final String data = jsonObject.toString();
        final String crypt = "1";
        // crypt never changes from "1", so DataCipher.encrypt is always applied here.
        params.put("data", "1".equals(crypt) ? DataCipher.encrypt(data) : data);
        params.put("shandle", "1");
        return params;
    }

}
