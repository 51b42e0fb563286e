/*
 * Sends a session-signed POST with no fields of its own and reads the reply into a
 * NewYearActivityRuleRepBean. The body is the JSON from ApiHelper.buildRequestJson with the url,
 * user id and token, encrypted into the data form field. The reply bytes are parsed by
 * ApiHelper.parseResponse, and any exception becomes a Volley error.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.NewYearActivityRuleRepBean;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

public class NewYearActivityRuleRequest
        implements JsonPostRequest.RequestDelegate<NewYearActivityRuleRepBean> {

    private final String mUrl;
    private final LoginSession mLoginInfo;

    public NewYearActivityRuleRequest(String url, LoginSession loginInfo) {
        this.mUrl = url;
        this.mLoginInfo = loginInfo;
    }

    @Override
    public Response<NewYearActivityRuleRepBean> parseNetworkResponse(final NetworkResponse response) {
        final byte[] data = response.data;
        NewYearActivityRuleRepBean obj = null;
        try {
            // Any throwable that is an Exception leads to the early Response.error return, so
            // success is built only from an object that parsed without throwing.
            obj = ApiHelper.parseResponse(data, true, NewYearActivityRuleRepBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyError error = new VolleyError(" can't parser to NewYearActivityRuleRepParser obj");
            return Response.error(error);
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        // mLoginInfo is dereferenced here, so a null session throws a NullPointerException when
        // Volley asks for the form params.
        final String data = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "").toString();
        final String crypt = "1";
        // crypt is fixed at "1", which makes the encrypted branch the only one used.
        params.put("data", "1".equals(crypt) ? DataCipher.encrypt(data) : data);
        params.put("shandle", "1");
        return params;
    }
}
