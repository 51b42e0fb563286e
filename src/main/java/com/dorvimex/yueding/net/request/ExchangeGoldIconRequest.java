/*
 * Posts a request that carries nothing beyond what ApiHelper.buildRequestJson puts in for the url
 * and the session, and parses the reply into a ResultHeaderBean. getPostParams encrypts that base
 * JSON and returns it with the two fixed flag fields. parseNetworkResponse turns the reply bytes
 * into the bean or into a VolleyError. Both fields are final.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ExchangeGoldIconRequest implements RequestDelegate<ResultHeaderBean> {

    private final LoginSession loginInfo;
    private final String url;

    public ExchangeGoldIconRequest(String url, LoginSession loginInfo) {
        this.url = url;
        this.loginInfo = loginInfo;
    }

    @Override
    public Response<ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        ResultHeaderBean obj;
        try {
            obj = ApiHelper.parseResponse(bytes, true, ResultHeaderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from parsing is printed and replaced by a VolleyError carrying a fixed
            // message.
            return Response.error(new VolleyError(" can't parser to ExchangeGlodIconRepParser obj"));
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");

        // No request-specific keys are added, so there is no JSONException to catch before the
        // base JSON is encoded.
        JSONObject jsonObject = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        String jsonString = jsonObject.toString();
        // The literal check always holds, so encryption happens on every call.
        if ("1".equals("1"))
            jsonString = DataCipher.encrypt(jsonString);
        params.put("data", jsonString);
        params.put("shandle", "1");
        return params;
    }
}
