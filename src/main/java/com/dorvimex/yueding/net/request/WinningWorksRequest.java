/*
 * Requests a range of entries by sending start and size on top of the url, user id and token, and
 * reads the reply as a RewardInfoResponse. getPostParams builds the JSON with
 * ApiHelper.buildRequestJson, adds the two longs, passes the text through DataCipher.encrypt and
 * stores it under data. parseNetworkResponse gives a Volley success with cache headers, or an
 * error when parsing throws. The range is fixed at construction, so fetching a different one needs
 * a new instance.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.RewardInfoResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WinningWorksRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<RewardInfoResponse> {
    private long mStart;
    private long mSize;
    private String mUrl;
    private LoginSession mLoginBean;

    public WinningWorksRequest(String url, LoginSession loginBean, long start, long size) {
        mUrl = url;
        mLoginBean = loginBean;
        mStart = start;
        mSize = size;
    }

    @Override
    public Response<RewardInfoResponse> parseNetworkResponse(NetworkResponse response) {
        RewardInfoResponse winningWorksRequestRepParser;
        byte[] bytes = response.data;
        try {
            // A parse or cast failure is caught, and the method returns Response.error.
            winningWorksRequestRepParser = (RewardInfoResponse)ApiHelper.parseResponse(bytes, true,RewardInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to WinningWorksRepParser obj"));
        }

        // HttpHeaderParser.parseCacheHeaders builds Volley's cache entry from the reply headers.
        return Response.success(winningWorksRequestRepParser, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        // A null session throws NullPointerException here; the user id is stringified, e.g. 8
        // becomes "8".
        JSONObject winningWorksRequestReqParser  = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginBean.getUserId()), mLoginBean.getToken(), "");
        try {
            // Both values go out unchecked, e.g. start 0 and size 20 add "start":0,"size":20; if a
            // put throws, the exception is printed and the request omits the remaining key.
            winningWorksRequestReqParser.put("start",mStart);
            winningWorksRequestReqParser.put("size",mSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = winningWorksRequestReqParser.toString();
        // Equal literals, so the payload is always encrypted.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
