/*
 * Tells the server to close the session user's live room and decodes the reply into
 * ApiResult.ResultHeaderBean. The only request-specific value is the sex argument. getPostParams
 * adds it to the credential JSON and encrypts the text. parseNetworkResponse maps the reply bytes
 * to the header bean or a Volley error.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关闭直播间的接口
 */

public class VideoLiveCloseRequest implements RequestDelegate<ApiResult.ResultHeaderBean> {

    /**
     * Public int constants 0, 1 and 2; getPostParams does not send them, and the only key it adds
     * is "sex".
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_CLOSED = 2;

    /**
     * Sent unchanged as "sex"; no range is enforced here.
     */
    private int sex;
    private String url;
    private LoginSession loginInfo;

    public VideoLiveCloseRequest(String url,
                                 LoginSession loginInfo,
                                 int sex) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.sex = sex;
    }

    @Override
    public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        final ApiResult.ResultHeaderBean respBean;
        try {
            // Parsing failures of any kind become Response.error with a VolleyError, keeping them
            // on Volley's error path.
            respBean = ApiHelper.parseResponse(data, true, ApiResult.ResultHeaderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to VideoLiveCloseRepParser obj"));
        }

        // The bean is returned with the cache entry computed from the response headers.
        return Response.success(respBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("handle", "1");
        // The session user id is sent as text together with the URL and token; the session must be
        // non-null here.
        JSONObject jsonData = ApiHelper.buildRequestJson(url,
                String.valueOf(loginInfo.getUserId()),
                loginInfo.getToken(), "");
        try {
            // If the put throws, the trace is printed and the body is sent without "sex".
            jsonData.put("sex", this.sex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonData.toString();
        if ("1".equals("1")) {
            // The literal always equals itself, so encryption is unconditional.
            data = DataCipher.encrypt(data);
        }
        // Example: sex 1 yields JSON containing "sex":1, encrypted into "data", with handle "1"
        // and shandle "1" beside it.
        map.put("data", data);
        map.put("shandle", "1");
        return map;
    }

}
