/*
 * Builds one signed-in POST carrying only the url, user id and token, and reads the reply body as
 * a BindStatusResponse. getPostParams assembles the handle, data and shandle form fields, with
 * data holding the request JSON after DataCipher.encrypt. parseNetworkResponse maps the returned
 * bytes to a Volley success that keeps the reply's cache headers, or to an error when parsing
 * throws. No state changes after construction, so one instance yields the same fields on every
 * call.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.BindStatusResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

public class ApplicationStarListRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<BindStatusResponse>{
    private final LoginSession mLoginInfo;
    private final String mUrl;

    public ApplicationStarListRequest(String url, LoginSession loginInfo) {
        mUrl = url;
        mLoginInfo = loginInfo;
    }

    @Override
    public Response<BindStatusResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        BindStatusResponse repParser;
        try {
            // Parsing or cast failures are caught here and turned into Response.error; callers see
            // only the fixed message, not the cause.
            repParser = (BindStatusResponse) ApiHelper.parseResponse(bytes, true,BindStatusResponse.class);

        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to ApplicationStarRepBean obj"));
        }

        // HttpHeaderParser.parseCacheHeaders derives Volley's cache entry from the reply headers,
        // so caching follows what the server sends.
        return Response.success(repParser,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");
        // The user id is turned into a string first, e.g. 7 becomes "7"; a null session fails here
        // with NullPointerException.
        String data = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "").toString();
        // The condition compares equal literals, so encryption always runs.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
