/*
 * Requests a list using only the url and the session's user id and token, and reads the reply as a
 * TemplateResponse. getPostParams turns the JSON from ApiHelper.buildRequestJson into text, passes
 * it through DataCipher.encrypt and stores it under data beside handle and shandle.
 * parseNetworkResponse returns a Volley success that keeps the reply's cache headers, or an error
 * when parsing throws.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.TemplateResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

public class VideoTemplateListRequest implements JsonPostRequest.RequestDelegate<TemplateResponse> {
    private final String url;
    private final LoginSession loginBean;

    public VideoTemplateListRequest(String url, LoginSession loginBean) {
        this.url = url;
        this.loginBean = loginBean;

    }

    @Override
    public Response<TemplateResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        TemplateResponse repParser;
        try {
            // Any exception thrown while parsing or casting is caught here.
            repParser = (TemplateResponse) ApiHelper.parseResponse(bytes, true,TemplateResponse.class);

        } catch (Exception e) {
            e.printStackTrace();

            // Callers see only this fixed message; the cause goes to the printed stack trace.
            return Response.error(new VolleyError(" can't parser to VideoTemplateListRepParser obj"));
        }

        return Response.success(repParser,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");
        // A null session fails with NullPointerException here; user id 3 is sent as "3".
        String data = ApiHelper.buildRequestJson(url, String.valueOf(loginBean.getUserId()), loginBean.getToken(), "").toString();
        // Equal literals, so encryption always runs.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }


}
