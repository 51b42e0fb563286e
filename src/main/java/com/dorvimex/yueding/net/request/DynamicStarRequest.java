/*
 * Sends a start and a size with the session's user id and token, and decodes the reply into a
 * HelpResponse. getPostParams adds both values to the JSON from ApiHelper.buildRequestJson and
 * encrypts the JSON text with DataCipher. It returns that text as the data field of a form map
 * that also holds fixed handle and shandle entries. parseNetworkResponse maps the body bytes
 * through ApiHelper.parse and reports any parsing exception as a Volley error.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.HelpResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicStarRequest implements RequestDelegate<HelpResponse>{
    
    /* BEGIN: 成员变量定义 */
    private final String url;
    /**
     * All the fields are final and set once in the constructor, so getPostParams reads the same
     * inputs every time it is called.
     */
    private final LoginSession loginInfo;
    private final long start;
    private final int size;

    public DynamicStarRequest(String url, LoginSession loginInfo,
            long start, int size) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.start = start;
        this.size = size;
    }

    @Override
    public Response<HelpResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        HelpResponse bean = null;
        try {
            bean = ApiHelper.parse(data, true, HelpResponse.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Response.error(new VolleyError(" can't parser to DynamicStarRepParser obj"));
        }
        // On success the bean is returned with a cache entry parsed from the response headers by
        // HttpHeaderParser.
        return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        String data;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");

        JSONObject json = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try{
            json.put("start", start);
            // A failing put only prints its trace; the JSON keeps any keys already added and is
            // still encrypted and sent.
            json.put("size", size);
        }catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = json.toString();
        data = "1".equals("1") ? DataCipher.encrypt(jsonString) : jsonString;
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }

}
