/*
 * Sends a session-signed POST for a single competition and parses the reply into a MatchResponse.
 * getPostParams starts from the shared request JSON built from the url, user id and token, then
 * adds competitionId before the body is encrypted. parseNetworkResponse passes the reply bytes to
 * ApiHelper.parseResponse and wraps the result for Volley.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.MatchResponse;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<MatchResponse> {
    private String mUrl;
    private LoginSession mLoginInfo;
    /**
     * Written into the request JSON under the key competitionId as a number, for example 42 gives
     * "competitionId":42.
     */
    private long mCompetitionId;

    public CompetitionRequest(String url, LoginSession loginInfo, long competitionId) {
        this.mUrl = url;
        this.mLoginInfo = loginInfo;
        this.mCompetitionId = competitionId;
    }

    @Override
    public Response<MatchResponse> parseNetworkResponse(final NetworkResponse response) {
        final byte[] data = response.data;
        MatchResponse obj = null;
        try {
            // If parsing throws, the early return below sends a VolleyError to the error listener,
            // so the success path is never reached with an unparsed object.
            obj = ApiHelper.parseResponse(data, true, MatchResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyError error = new VolleyError(" can't parser to UserHomePageBean obj");
            return Response.error(error);
        }
        // The cache entry comes from the reply headers through Volley's HttpHeaderParser, so
        // Volley's own caching rules apply to this result.
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");
        final JSONObject jsonObject = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
        try {
            jsonObject.put("competitionId", mCompetitionId);
        } catch (JSONException e) {
            // The exception is only logged, and the body is still sent, just without
            // competitionId.
            e.printStackTrace();
        }
        final String data = jsonObject.toString();
        final String crypt = "1";
        // With crypt fixed at "1", the ternary always chooses the encrypted form.
        params.put("data", "1".equals(crypt) ? DataCipher.encrypt(data) : data);
        params.put("shandle", "1");

        return params;
    }
}
