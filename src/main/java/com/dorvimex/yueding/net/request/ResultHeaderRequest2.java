/*
 * Sends a request that carries only the login data, and caches a successful TaskResponse.
 * getPostParams builds the JSON with ApiHelper.createLoginRequestJson from url and session, adds
 * no extra fields, encrypts the text and sends it as "data". parseNetworkResponse decodes the
 * reply; when the result header exists with status 1, it saves the bean under cacheKey in the
 * ApiManager store before returning it. Each successful reply therefore replaces the cached one.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResultHeaderRequest2 implements JsonPostRequest.RequestDelegate<TaskResponse> {

    private final String url;
    private final LoginSession loginInfo;
    private final String cacheKey;

    public ResultHeaderRequest2(String url, LoginSession loginInfo, String cacheKey) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.cacheKey = cacheKey;
    }

    @Override
    public Response<TaskResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        TaskResponse bean = null;

        // A parse exception returns an error response and skips the caching step.
        try {
            bean = (TaskResponse) ApiHelper.parseResponse(data, true, TaskResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
        }

        // Both null checks must pass before the status is read. A null bean or header skips
        // caching but is still returned as a success.
        if (null != bean && null != bean.getResultHeader()) {
            if (bean.getResultHeader().getStatus() == 1) {
                ApiManager.getInstance().saveObject(cacheKey, bean, bean.getClass());
            }
        }

        return Response.success(bean,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        // No paging or other fields are added, so the login JSON alone forms the request body.
        JSONObject data = ApiHelper.createLoginRequestJson(this.url, this.loginInfo);
        String s = data.toString();
        s = "1".equals("1") ? DataCipher.encrypt(s) : s;
        params.put("data", s);
        params.put("shandle", "1");
        return params;
    }

}
