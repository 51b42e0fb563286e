/*
 * Fetches one page of the home list as a HomeResponse and keeps the first page in the ApiManager
 * object store. getPostParams starts from ApiHelper.buildRequestJson with the session user id, the
 * session token and the extra token field, adds tag, start and size, then encrypts the JSON text
 * into the "data" field. parseNetworkResponse decodes the reply and, before returning it, saves it
 * under cacheKey when the status is 1, the video list is non-empty and start is 0. As a result,
 * later pages never overwrite the cached first page.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.HomeResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageRequest2 implements JsonPostRequest.RequestDelegate<HomeResponse> {

    private final String cacheKey;
    private final String url;
    private final LoginSession loginInfo;
    private int tag;
    private long start;
    private int size;
    private final String token;

    public HomePageRequest2(String url, LoginSession loginInfo, int tag, String token, long start, int size, String cacheKey) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.token = token;
        this.tag = tag;
        this.start = start;
        this.size = size;
        this.cacheKey = cacheKey;
    }

    @Override
    public Response<HomeResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        HomeResponse loginResultBean = null;

        // A parse exception is turned into a VolleyError and the caching step is skipped entirely.
        try {
            loginResultBean = (HomeResponse) ApiHelper.parseResponse(data, true, HomeResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to HomePageBean obj"));
        }
        // Only the first page is cached
        if (loginResultBean != null && loginResultBean.getResult().getStatus() == 1) {
            // An empty or missing video list is not saved, so a previously cached non-empty first
            // page stays in place.
            if (loginResultBean.getVideoList() != null && loginResultBean.getVideoList().size() > 0) {
                if (start == 0) {
                    // The save happens before Response.success is built, so the store is updated
                    // whatever the caller later does with the response.
                    ApiManager.getInstance().saveObject(cacheKey, loginResultBean, loginResultBean.getClass());
                }
            }
        }
        return Response.success(loginResultBean,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {

        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        // this.token is the fourth argument to buildRequestJson and is separate from the session
        // token taken from loginInfo.
        JSONObject data = ApiHelper.buildRequestJson(this.url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), this.token);
        // If put throws a JSONException, the error is only printed and the request still goes out
        // with whatever fields were added before it.
        try {
            data.put("tag", tag);
            data.put("start", start);
            data.put("size", size);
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
