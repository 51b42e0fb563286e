/*
 * Requests one page of the session user's saved-video list and decodes the reply into an
 * OrderDetailResponse. All inputs are final and set once, so an instance describes exactly one
 * page, and a new instance is needed for the next page. getPostParams builds the encrypted form
 * body from those fields, and parseNetworkResponse maps the reply bytes to the bean.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.OrderDetailResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏的影片列表的接口
 */

public class VideoCollectionRequest implements RequestDelegate<OrderDetailResponse> {
    private final String url;
    private final LoginSession loginInfo;
    /**
     * Paging pair sent as "start" and "size"; no range check is made, so zero or negative values
     * are passed on as given.
     */
    private final long start;
    private final int size;

    public VideoCollectionRequest(String url,
                                  LoginSession loginInfo,
                                  long start,
                                  int size) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.start = start;
        this.size = size;
    }

    @Override
    public Response<OrderDetailResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        final OrderDetailResponse respBean;
        try {
            // Every exception raised while parsing is converted into Response.error with a
            // VolleyError, keeping failures on Volley's error path.
            respBean = ApiHelper.parseResponse(data, true, OrderDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to VideoCollectionRepParser obj"));
        }

        // The bean is returned together with the cache entry that HttpHeaderParser builds from the
        // response headers.
        return Response.success(respBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("handle", "1");
        // The session user id is converted to text and passed with the token and URL; the paging
        // keys are added to the resulting object.
        JSONObject jsonData = ApiHelper.buildRequestJson(url,
                String.valueOf(loginInfo.getUserId()),
                loginInfo.getToken(), "");
        try {
            jsonData.put("start", start);
            jsonData.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = jsonData.toString();
        // Comparing a literal with itself always succeeds, so the JSON is always encrypted.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        // Example: start 0, size 15 adds "start":0 and "size":15 before encryption; the form ends
        // with handle, data and shandle.
        map.put("data", data);
        map.put("shandle", "1");
        return map;
    }

}
