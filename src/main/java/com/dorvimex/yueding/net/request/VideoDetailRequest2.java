/*
 * Asks for one video's details by posting its id on top of the url, user id and token, and reads
 * the reply as a LikeResponse. getPostParams builds the JSON with ApiHelper.buildRequestJson, adds
 * videoId, passes the text through DataCipher.encrypt and stores it under data.
 * parseNetworkResponse returns a Volley success with the reply's cache headers, or an error when
 * parsing throws.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.LikeResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailRequest2 implements JsonPostRequest.RequestDelegate<LikeResponse> {
    private long videoId;
    private final LoginSession loginBean;
    private final String url;

    public VideoDetailRequest2(String url, long videoId, LoginSession loginBean) {
        this.url = url;
        this.videoId = videoId;
        this.loginBean = loginBean;
    }

    @Override
    public Response<LikeResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        LikeResponse repParser;
        try {
            // Any parse or cast exception turns into Response.error with a fixed message, and the
            // stack trace is printed.
            repParser = (LikeResponse) ApiHelper.parseResponse(bytes, true,LikeResponse.class);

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
        // A null session fails here with NullPointerException; the user id is stringified, e.g. 9
        // becomes "9".
        JSONObject jsonObject = ApiHelper.buildRequestJson(url, String.valueOf(loginBean.getUserId()), loginBean.getToken(), "");
        try {
            // The id is sent unchecked, e.g. videoId 300 adds "videoId":300; if put throws, the
            // request goes out without it.
            jsonObject.put("videoId", videoId);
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
