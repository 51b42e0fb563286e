/*
 * Requests a page of orders for one star id and decodes the reply into an OrderListResponse, the
 * same type CommonRequest returns. getPostParams starts from ApiHelper.createLoginRequestJson,
 * adds customType, starId, start and size, encrypts the JSON text with DataCipher and sends it as
 * "data" next to two fixed fields. parseNetworkResponse maps a parse exception to a VolleyError.
 * All settings are final and fixed at construction, so each page needs a new instance.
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

public class StarListRequest implements JsonPostRequest.RequestDelegate<OrderListResponse> {

    private final String url;
    private final LoginSession loginInfo;
    private final long starId;
    private final long start;
    private final int customType;
    private final int size;

    /**
     * The argument order is starId, start, size, customType, which differs from the field order,
     * so callers must pass size before customType.
     */
    public StarListRequest(String url, LoginSession loginInfo, long starId, long start, int size, int customType) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.starId = starId;
        this.start = start;
        this.size = size;
        this.customType = customType;
    }


    @Override
    public Response<OrderListResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        OrderListResponse loginResultBean = null;

        // Any exception from parsing becomes an error response rather than a null success.
        try {
            loginResultBean = (OrderListResponse) ApiHelper.parseResponse(data, true, OrderListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
        }

        return Response.success(loginResultBean,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        JSONObject data = ApiHelper.createLoginRequestJson(this.url, this.loginInfo);
        // This block catches any Exception, not only JSONException. A failure is printed and the
        // request is still sent with the fields put so far.
        try {
            data.put("customType", this.customType);
            data.put("starId", this.starId);
            data.put("start", this.start);
            data.put("size", this.size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String s = data.toString();
        s = "1".equals("1") ? DataCipher.encrypt(s) : s;
        params.put("data", s);
        params.put("shandle", "1");
        return params;
    }

}
