/*
 * Builds the encrypted POST form for a ranked user list and turns the server's reply into a
 * UserListResponse. The constructor only stores the URL, the session and the paging values.
 * getPostParams reads those fields to assemble the body. parseNetworkResponse decodes the returned
 * bytes on its own, so the two methods share nothing beyond the stored fields.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.UserListResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播排行榜请求
 */
public class ActorRankRequest2 implements RequestDelegate<UserListResponse> {

    /**
     * Supplies the user id and token placed in every body; it is dereferenced in getPostParams
     * without a check, so it must be non-null by then.
     */
    private LoginSession loginInfo;
    private String url;
    /**
     * Sent unchanged as "type"; nothing here limits its range.
     */
    private int type;
    private long start;
    private int size;

    public ActorRankRequest2(String url, LoginSession loginInfo,
                             int type, long start, int size) {
        super();
        this.url = url;
        this.loginInfo = loginInfo;
        this.type = type;
        this.start = start;
        this.size = size;
       }

    @Override
    public Response<UserListResponse> parseNetworkResponse(
            NetworkResponse response) {
        byte[] data = response.data;
        final UserListResponse respBean;
        try {
            // ApiHelper.parseResponse turns the raw body bytes into the bean; any exception it
            // throws is turned into Response.error, so a malformed reply reaches Volley's error
            // path instead of propagating.
            respBean = ApiHelper.parseResponse(data, true, UserListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(
                    " can't parser to ActorRankRepBean obj"));
        }

        // On success the bean is paired with the cache entry that HttpHeaderParser derives from
        // the response headers.
        return Response.success(respBean,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("handle", "1");
        // ApiHelper supplies the base JSON from the URL, the session user id converted to text
        // (12345 becomes "12345") and the token; the ranking keys are added to that object.
        JSONObject jsonData = ApiHelper.buildRequestJson(url,
                String.valueOf(loginInfo.getUserId()),
                loginInfo.getToken(), "");
        try {
            jsonData.put("type", type);
            jsonData.put("start", start);
            jsonData.put("size", this.size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = jsonData.toString();
        // Both operands are the same literal, so the JSON text is always encrypted before it is
        // stored.
        if ("1"
                .equals("1")) {
            data = DataCipher.encrypt(data);
        }
        // Example: type 1, start 0, size 20 adds those three keys, and the returned map holds
        // exactly three entries: handle "1", the encrypted data and shandle "1".
        map.put("data", data);
        map.put("shandle", "1");
        return map;
    }

}
