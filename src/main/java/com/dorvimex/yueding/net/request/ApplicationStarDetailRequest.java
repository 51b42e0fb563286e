/*
 * Builds one signed-in POST whose JSON payload holds only the target url and the session's user id
 * and token, and reads the reply as a SkillVideoResponse. getPostParams produces the three form
 * fields, with the JSON text passed through DataCipher.encrypt, and parseNetworkResponse turns the
 * returned bytes into a Volley success or error. Both methods read only the url and session stored
 * by the constructor.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.SkillVideoResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

public class ApplicationStarDetailRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<SkillVideoResponse>{
    private LoginSession mLoginInfo;
    private String mUrl;

    public ApplicationStarDetailRequest(String url, LoginSession loginInfo) {
        mUrl = url;
        mLoginInfo = loginInfo;
    }

    @Override
    public Response<SkillVideoResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        SkillVideoResponse repParser;
        try {
            // Any exception thrown while parsing or casting becomes Response.error with a fixed
            // message; the stack trace is only printed.
            repParser = (SkillVideoResponse) ApiHelper.parseResponse(bytes, true,SkillVideoResponse.class);

        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to ApplicationStarRepBean obj"));
        }

        return Response.success(repParser,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");
        // The session is first dereferenced here, so a null session throws NullPointerException
        // when the fields are built, not at construction; a user id of 42 is sent as "42".
        String data = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "").toString();
        // Both operands are the same literal, so the payload is always passed through
        // DataCipher.encrypt before it goes under data.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
