/*
 * Posts a score for one custom id on top of the signed-in request JSON from
 * ApiHelper.createLoginRequestJson, and reads the reply as ApiResult.ResultHeaderBean.
 * getPostParams adds customId and score, passes the JSON text through DataCipher.encrypt and
 * stores it under data. parseNetworkResponse gives a Volley success with cache headers, or an
 * error when parsing throws.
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

public class ScoreRequest implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {
    private final String url;
    private final long customId;
    private final LoginSession loginBean;
    private final float  score;

    public ScoreRequest(String url, LoginSession loginBean, long customId,  float score) {
        this.url = url;
        this.loginBean = loginBean;
        this.customId = customId;
        this.score = score;
    }

    @Override
    public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        ApiResult.ResultHeaderBean repParser;
        try {
            // A parse or cast failure is reported as Response.error with a fixed message; the
            // cause is only printed.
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
        // Each call starts from a new object, so calling twice yields the same fields, not doubled
        // ones.
        JSONObject jsonObject = ApiHelper.createLoginRequestJson(url, loginBean);
        try {
            jsonObject.put("customId", customId);
            // The float widens to double, so 4.5f is sent as 4.5 but 0.1f as 0.10000000149011612;
            // a NaN or infinite score makes put throw, which is caught, and the request then omits
            // score.
            jsonObject.put("score", score);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // Equal literals, so the payload is always encrypted.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
