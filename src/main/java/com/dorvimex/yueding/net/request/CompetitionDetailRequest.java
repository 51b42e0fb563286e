/*
 * Fetches the detail of one competition and parses the reply into a CommentsResponse. The
 * constructor captures the endpoint, the session and the competition id. getPostParams later turns
 * them into three form fields, with "data" holding the encrypted JSON, and parseNetworkResponse
 * maps the reply bytes back to a bean. No field is reassigned after construction, so both methods
 * can run any number of times with the same outcome.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.CommentsResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CompetitionDetailRequest implements RequestDelegate<CommentsResponse> {


    /**
     * Passed to ApiHelper.buildRequestJson as its first argument, together with the session's user
     * id and token.
     */
    private String url;
    private LoginSession loginInfo;
    private long competitionId;

    public CompetitionDetailRequest(String url, LoginSession loginInfo, long competitionId) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.competitionId = competitionId;
    }

    @Override
    public Response<CommentsResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        CommentsResponse obj;
        try {
            obj = ApiHelper.parseResponse(bytes, true, CommentsResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception thrown while parsing, checked or unchecked, becomes a VolleyError with
            // a fixed message. Listeners therefore never receive a partly built bean, and the
            // original cause is not attached.
            return Response.error(new VolleyError(" return not CompetitionDetailRepBean obj"));
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");

        // The session is read here rather than in the constructor, so a null session fails only
        // when the parameters are built. The user id is sent as its decimal string, for example 42
        // becomes "42".
        JSONObject jsonObject = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try {
            // If this put throws, the trace is printed and the request still goes out, only
            // without a competitionId key.
            jsonObject.put("competitionId", competitionId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        // The two literals are equal, so this test always holds and the JSON text is passed
        // through DataCipher.encrypt on every call before it is stored under "data".
        if ("1".equals("1"))
            jsonString = DataCipher.encrypt(jsonString);
        params.put("data", jsonString);
        params.put("shandle", "1");
        return params;
    }

}
