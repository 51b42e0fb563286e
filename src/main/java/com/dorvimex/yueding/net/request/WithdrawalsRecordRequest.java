/*
 * Requests records using only the url and the session's user id and token, and reads the reply as
 * a RecordResponse. getPostParams turns the JSON from ApiHelper.buildRequestJson into text, passes
 * it through DataCipher.encrypt and places it under data beside handle and shandle.
 * parseNetworkResponse returns a Volley success carrying the reply's cache headers, or an error if
 * parsing throws.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.RecordResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

public class WithdrawalsRecordRequest  extends BaseResponse implements JsonPostRequest.RequestDelegate<RecordResponse>{
    private String mUrl;
    private LoginSession mLoginBean;

    public WithdrawalsRecordRequest(String url, LoginSession loginBean) {
        mUrl = url;
        mLoginBean = loginBean;
    }
    @Override
    public Response<RecordResponse> parseNetworkResponse(NetworkResponse response) {
        RecordResponse withdrawalsRecordRequestRepParser;
        byte[] bytes = response.data;
        try {
            // Any exception from parsing or casting is caught and reported as Response.error.
            withdrawalsRecordRequestRepParser = (RecordResponse)ApiHelper.parseResponse(bytes, true,RecordResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to WithdrawalsRecordRepParser obj"));
        }

        // HttpHeaderParser.parseCacheHeaders derives the cache entry from the reply headers, so
        // caching follows what the server sends.
        return Response.success(withdrawalsRecordRequestRepParser, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        // The session is first dereferenced here, so a null session fails now, not at
        // construction; user id 15 is sent as "15".
        String data = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginBean.getUserId()), mLoginBean.getToken(), "").toString();
        // Equal literals, so encryption always applies.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
