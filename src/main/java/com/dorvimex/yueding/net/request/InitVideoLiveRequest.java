/*
 * Sends a session-signed POST with no extra fields and reads the reply into a CallConfigResponse.
 * The JSON body comes entirely from ApiHelper.buildRequestJson, which gets the url, the session
 * user id and the token, and is encrypted before it goes into the data field. Reply bytes go
 * through ApiHelper.parseResponse, and a failed parse is reported to Volley as an error.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.CallConfigResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

public class InitVideoLiveRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<CallConfigResponse> {
    private String mUrl;
    private LoginSession mLoginInfo;

    public InitVideoLiveRequest(String url, LoginSession loginInfo) {
        this.mUrl = url;
        this.mLoginInfo = loginInfo;
    }

    @Override
    public Response<CallConfigResponse> parseNetworkResponse(final NetworkResponse response) {
        final byte[] data = response.data;
        CallConfigResponse obj = null;
        try {
            // Catching Exception also covers runtime failures such as bad JSON. Each failure
            // returns a VolleyError, so the success result below is built only after parseResponse
            // returns.
            obj = ApiHelper.parseResponse(data, true, CallConfigResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyError error = new VolleyError(" can't parser to InitVideoLiveRepParser obj");
            return Response.error(error);
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        // Reads the user id and token from mLoginInfo every time this runs, so the values sent are
        // the session's values at send time and not at construction.
        final String data = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "").toString();
        final String crypt = "1";
        // crypt is a constant "1", so only the DataCipher.encrypt branch of this ternary is taken.
        params.put("data", "1".equals(crypt) ? DataCipher.encrypt(data) : data);
        params.put("shandle", "1");
        return params;
    }
}
