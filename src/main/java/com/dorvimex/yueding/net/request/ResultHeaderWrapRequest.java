/*
 * Sends a BookOrder inside a session-signed POST and parses the reply into an
 * ApiResult.ResultHeaderBean. getPostParams serializes the order with Gson, turns that text back
 * into a JSONObject and places it under customInfo. The order is therefore sent as a nested JSON
 * object, not as a quoted string. The whole body is then encrypted into the data field.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultHeaderWrapRequest implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {
    private final String mUrl;
    /**
     * Converted field by field by Gson when getPostParams runs, so changes made to this object
     * after construction but before sending are included.
     */
    private final BookOrder mCustomInfo;
    private final LoginSession mLoginInfo;

    public ResultHeaderWrapRequest(String url, BookOrder customInfo, LoginSession loginInfo) {
        this.mUrl = url;
        this.mCustomInfo = customInfo;
        this.mLoginInfo = loginInfo;
    }

    @Override
    public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(final NetworkResponse response) {
        final byte[] data = response.data;
        ApiResult.ResultHeaderBean obj = null;
        try {
            // Any exception while parsing returns an error response, so the success listener never
            // receives a header bean that failed to parse.
            obj = ApiHelper.parseResponse(data, true, ApiResult.ResultHeaderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyError error = new VolleyError(" return not ResultHeaderBeanWrap obj");
            return Response.error(error);
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        final JSONObject jo = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
        try {
            Gson gson = new Gson();
            // Gson turns a null order into the text null, and new JSONObject then throws, so
            // customInfo is left out of the body.
            String json = gson.toJson(mCustomInfo, BookOrder.class);
            // Wrapping the Gson text in a JSONObject nests it, for example "customInfo":{...},
            // rather than embedding an escaped string.
            jo.put("customInfo", new JSONObject(json));
        } catch (JSONException e) {
            // A JSONException is only logged, and the body is still sent without customInfo.
            e.printStackTrace();
        }

        final String data = jo.toString();
        final String crypt = "1";
        // crypt is fixed at "1", so data always carries the DataCipher.encrypt output.
        params.put("data", "1".equals(crypt) ? DataCipher.encrypt(data) : data);
        params.put("shandle", "1");
        return params;
    }
}
