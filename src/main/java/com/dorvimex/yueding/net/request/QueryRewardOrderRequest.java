/*
 * Requests a page of reward orders filtered by type and keyword, and decodes the reply into a
 * QueryRewardOrderBean. getPostParams hands url, session, type, keyword, start and size to
 * ApiHelper.buildPagedJson, encrypts the resulting JSON text with DataCipher and sends it as
 * "data" next to two fixed fields. parseNetworkResponse maps any parsing exception to a
 * VolleyError. Otherwise it returns the bean with cache headers taken from the HTTP reply.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.QueryRewardOrderBean;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QueryRewardOrderRequest implements JsonPostRequest.RequestDelegate<QueryRewardOrderBean> {
    private final String url;
    private final LoginSession loginInfo;
    private long start;
    private int size;
    private int type;
    private final String keyword;

    public QueryRewardOrderRequest(String url, LoginSession loginInfo, int type, String keyword, long start, int size) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.type = type;
        this.keyword = keyword;
        this.start = start;
        this.size = size;
    }

    @Override
    public Response<QueryRewardOrderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        QueryRewardOrderBean loginResultBean = null;
        // Any exception thrown while parsing ends the method with an error response.
        try {
            loginResultBean = (QueryRewardOrderBean) ApiHelper.parseResponse(data, true, QueryRewardOrderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" return not QueryRewardOrderRepBean obj"));
        }

        return Response.success(loginResultBean,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        // Unlike CommonRequest, this call passes the stored keyword and no mode, using the
        // six-argument form of buildPagedJson.
        JSONObject data = ApiHelper.buildPagedJson(this.url, this.loginInfo, this.type, this.keyword, this.start, this.size);
        String s = data.toString();
        s = "1".equals("1") ? DataCipher.encrypt(s) : s;
        params.put("data", s);
        params.put("shandle", "1");
        return params;
    }

}
