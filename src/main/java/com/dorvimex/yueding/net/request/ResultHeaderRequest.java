/*
 * Sends a POST whose JSON comes from ApiHelper.createLoginRequestJson, given the url and the whole
 * login session, and parses the reply into an ApiResult.ResultHeaderBean. Unlike the other
 * requests here, it does not pass the user id and token separately. The JSON text is encrypted
 * into the data field, and any parse exception is returned to Volley as an error.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

public class ResultHeaderRequest implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {
    private final String mUrl;
    private final LoginSession mLoginInfo;

    public ResultHeaderRequest(String url, LoginSession loginInfo) {
        this.mUrl = url;
        this.mLoginInfo = loginInfo;
    }

    @Override
    public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(final NetworkResponse response) {
        final byte[] data = response.data;
        ApiResult.ResultHeaderBean obj = null;
        try {
            // An exception during parsing returns a VolleyError at once, so the success line only
            // runs after parseResponse returns.
            obj = ApiHelper.parseResponse(data, true, ApiResult.ResultHeaderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyError error = new VolleyError(" return not ResultHeaderBean obj");
            return Response.error(error);
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        // The session object is passed on whole, so which session fields appear in the body
        // depends on createLoginRequestJson.
        final String data = ApiHelper.createLoginRequestJson(mUrl, mLoginInfo).toString();
        final String crypt = "1";
        // crypt is a fixed "1", so the JSON is always sent through DataCipher.encrypt.
        params.put("data", "1".equals(crypt) ? DataCipher.encrypt(data) : data);
        params.put("shandle", "1");
        return params;
    }
}
