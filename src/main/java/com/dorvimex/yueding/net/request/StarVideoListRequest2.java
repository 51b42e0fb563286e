/*
 * Requests a page of star videos, with an optional filter, and decodes the reply into a
 * HomeResponse2. The short constructor delegates with sex -1 and empty tags, which getPostParams
 * treats as no filter and so leaves both keys out of the JSON. Any other sex value sends sex and
 * tags together. The JSON also carries start and size on top of the base from
 * ApiHelper.buildRequestJson, and is encrypted with DataCipher before it goes into "data".
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.HomeResponse2;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StarVideoListRequest2 implements JsonPostRequest.RequestDelegate<HomeResponse2> {

    private final String url;
    private final LoginSession loginInfo;
    private final long start;
    private final int size;
    private final int sex;
    private final String tags;

    public StarVideoListRequest2(String url, LoginSession loginInfo, long start, int size) {
        // Passing -1 as sex keeps the filter off, so the empty tags string is never sent.
        this(url, loginInfo, start, size, -1, "");
    }

    public StarVideoListRequest2(String url, LoginSession loginInfo, long start, int size, int sex, String tags) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.start = start;
        this.size = size;
        this.sex = sex;
        this.tags = tags;
    }

    @Override
    public Response<HomeResponse2> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        HomeResponse2 loginResultBean = null;

        // A parse exception is turned into a VolleyError, so no null bean is delivered as a
        // success.
        try {
            loginResultBean = (HomeResponse2) ApiHelper.parseResponse(data, true, HomeResponse2.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to QueryStarVideoListRepParser obj"));
        }
        return Response.success(loginResultBean,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        JSONObject data = ApiHelper.buildRequestJson(this.url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try {
            data.put("start", start);
            data.put("size", size);
            // sex == -1 means no filter
            if (sex != -1) {
                data.put("sex", sex);
                data.put("tags", tags);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = data.toString();
        s = "1".equals("1") ? DataCipher.encrypt(s) : s;
        params.put("data", s);
        params.put("shandle", "1");
        return params;
    }
}
