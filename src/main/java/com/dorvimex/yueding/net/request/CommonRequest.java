/*
 * Builds the POST form for a paged order-list call and turns the reply bytes into an
 * OrderListResponse. getPostParams passes url, login session, type, start, count and mode to
 * ApiHelper.buildPagedJson, encrypts the resulting JSON text with DataCipher and sends it as the
 * "data" field next to two fixed fields. parseNetworkResponse hands the reply bytes to
 * ApiHelper.parseResponse. The delegate keeps no state beyond its constructor arguments, so one
 * instance describes one page request.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.OrderListResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CommonRequest implements JsonPostRequest.RequestDelegate<OrderListResponse> {
    private static final String TAG = CommonRequest.class.getSimpleName();

    private final String url;
    private final LoginSession loginInfo;
    private int type;
    private long start;
    private int count;
    private int mode;

    public CommonRequest(String url, LoginSession loginInfo,
                         int type, long start, int count, int mode) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.type = type;
        this.start = start;
        this.count = count;
        this.mode = mode;
    }

    @Override
    public Response<OrderListResponse> parseNetworkResponse(NetworkResponse response) {

        byte[] data = response.data;
        OrderListResponse loginResultBean = null;

        // Any exception from parsing becomes a VolleyError, so the caller gets an error response
        // instead of a success that carries null.
        try {
            loginResultBean = (OrderListResponse) ApiHelper.parseResponse(data, true, OrderListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
        }

        // The cache entry is built by Volley's HttpHeaderParser from the reply's HTTP headers, not
        // from the body.
        return Response.success(loginResultBean,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {

        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        // The keyword argument is always an empty string here, so this call never filters by
        // keyword. QueryRewardOrderRequest passes a keyword and no mode.
        JSONObject data = ApiHelper.buildPagedJson(this.url, this.loginInfo, this.type, "",this.start, this.count, this.mode );
        String s = data.toString();
        // The condition compares two equal literals, so it is always true and the JSON text is
        // always encrypted before it goes into "data".
        s = "1".equals("1") ? DataCipher.encrypt(s) : s;
        params.put("data", s);
        params.put("shandle", "1");
        return params;
    }
}
