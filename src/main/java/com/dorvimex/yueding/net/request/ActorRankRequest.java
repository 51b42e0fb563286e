/*
 * Builds the form body and reads the reply for a POST that is signed with the login session,
 * turning the reply bytes into an IncomeResponse. JsonPostRequest gets the form fields from
 * getPostParams and passes the raw reply to parseNetworkResponse. The JSON body carries only what
 * ApiHelper.buildRequestJson makes from the url, the session's user id and its token.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.IncomeResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

public class ActorRankRequest
        implements JsonPostRequest.RequestDelegate<IncomeResponse> {

    private final String mUrl;
    private final LoginSession mLoginInfo;

    public ActorRankRequest(String url, LoginSession loginInfo) {
        this.mUrl = url;
        this.mLoginInfo = loginInfo;
    }

    @Override
    public Response<IncomeResponse> parseNetworkResponse(final NetworkResponse response) {
        final byte[] data = response.data;
        IncomeResponse obj = null;
        try {
            // Any exception thrown while parsing, checked or runtime, becomes a VolleyError, so a
            // failed parse reaches the error listener instead of the success listener.
            obj = ApiHelper.parseResponse(data, true, IncomeResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyError error = new VolleyError(" can't parser to ActorRankRepBean obj");
            return Response.error(error);
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        // mLoginInfo must be non-null by this point; the user id becomes text through
        // String.valueOf, and the last argument is an empty string.
        final String data = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "").toString();
        final String crypt = "1";
        // crypt is fixed at "1", so the data field always holds DataCipher.encrypt of the JSON
        // text and never the plain text.
        params.put("data", "1".equals(crypt) ? DataCipher.encrypt(data) : data);
        params.put("shandle", "1");
        return params;
    }

}
