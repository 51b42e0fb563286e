/*
 * Posts a reward id and a fee on top of the signed-in request JSON from
 * ApiHelper.createLoginRequestJson, and reads the reply as ApiResult.ResultHeaderBean.
 * getPostParams adds the two values, passes the JSON text through DataCipher.encrypt and places it
 * under data beside handle and shandle. parseNetworkResponse returns a Volley success with the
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

public class RewardRequest implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {
    private long rewardId;
    private int fee;
    private final LoginSession loginBean;
    private final String url;

    public RewardRequest(String url, long rewardId,  int fee, LoginSession loginBean) {
        this.url = url;
        this.rewardId = rewardId;
        this.loginBean = loginBean;
        this.fee = fee;
    }

    @Override
    public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        ApiResult.ResultHeaderBean repParser;
        try {
            // Any parse or cast exception becomes Response.error; callers receive only the fixed
            // message.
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
        // A fresh object is built on each call, so repeated calls never stack duplicate keys.
        JSONObject jsonObject = ApiHelper.createLoginRequestJson(url, loginBean);
        try {
            // Values are sent unchecked, e.g. rewardId 1001 and fee 50 add
            // "rewardId":1001,"fee":50; if a put throws, the exception is only printed and the
            // request goes out with what was already added.
            jsonObject.put("rewardId", rewardId);
            jsonObject.put("fee", fee);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // Equal literals, so encryption always runs.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
