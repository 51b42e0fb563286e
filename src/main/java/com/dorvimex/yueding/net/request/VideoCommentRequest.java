/*
 * Posts a comment on a video: the url, user id and token form the base JSON, and videoId, content
 * and toId are added to it. getPostParams passes the JSON text through DataCipher.encrypt and
 * stores it under data beside handle and shandle. parseNetworkResponse reads the reply as
 * ApiResult.ResultHeaderBean, returning a Volley success with cache headers, or an error when
 * parsing throws.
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

public class VideoCommentRequest implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {
    private final String url;
    private final long videoId;
    private final LoginSession loginBean;
    private final String content;
    private final long toId;

    public VideoCommentRequest(String url, LoginSession loginBean, long videoId, String content, long toId) {
        this.url = url;
        this.loginBean = loginBean;
        this.videoId = videoId;
        this.content = content;
        this.toId = toId;
    }

    @Override
    public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        ApiResult.ResultHeaderBean repParser;
        try {
            // Parsing or cast failures become Response.error with a fixed message; the cause is
            // only printed.
            repParser = (ApiResult.ResultHeaderBean) ApiHelper.parseResponse(bytes, true,ApiResult.ResultHeaderBean.class);

        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to ResultHeaderBeanWrap obj"));
        }

        return Response.success(repParser,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");
        // The session is dereferenced here, so a null session throws NullPointerException; user id
        // 42 is sent as "42".
        JSONObject jsonObject = ApiHelper.buildRequestJson(url, String.valueOf(loginBean.getUserId()), loginBean.getToken(), "");
        try {
            jsonObject.put("videoId", videoId);
            // A null content removes the key instead of sending null, so the server sees no
            // content field; quotes in the text are escaped by toString, e.g. say "hi" becomes
            // "say \"hi\"".
            jsonObject.put("content", content);
            // toId is sent as given with no check, zero and negative values included.
            jsonObject.put("toId",toId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // Equal literals, so the JSON is always encrypted.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
