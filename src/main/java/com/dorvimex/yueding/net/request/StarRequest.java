/*
 * Posts a star id and an integer type on top of the signed-in request JSON from
 * ApiHelper.createLoginRequestJson, and reads the reply as ApiResult.ResultHeaderBean.
 * getPostParams adds both values, passes the JSON text through DataCipher.encrypt and puts it
 * under data with handle and shandle. parseNetworkResponse returns a Volley success carrying the
 * reply's cache headers, or an error if parsing throws.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StarRequest implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {
    private final String url;
    private final long starId;
    private final LoginSession loginBean;
    private final int type;

    public StarRequest(String url, LoginSession loginBean, long starId,  int type) {
        this.url = url;
        this.loginBean = loginBean;
        this.starId = starId;
        this.type = type;
    }

    @Override
    public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        ApiResult.ResultHeaderBean repParser;
        try {
            // Any exception in parsing or casting becomes Response.error with a fixed message, and
            // its stack trace is printed.
            repParser = (ApiResult.ResultHeaderBean) ApiHelper.parseResponse(bytes, true,ApiResult.ResultHeaderBean.class);

        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
        }
        return Response.success(repParser,
                HttpHeaderParser.parseCacheHeaders(response));

    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");
        // A new object per call, so the fields do not pile up across calls.
        JSONObject jsonObject = ApiHelper.createLoginRequestJson(url, loginBean);
        try {
            // Values go out unchecked, e.g. starId 12 and type 1 add "starId":12,"type":1; a
            // caught JSONException leaves the request with whatever keys were already set.
            jsonObject.put("starId", starId);
            jsonObject.put("type",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // Equal literals, so encryption always applies.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
