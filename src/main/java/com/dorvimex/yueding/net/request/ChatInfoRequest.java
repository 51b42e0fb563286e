/*
 * Sends a ChatMessage nested inside the signed-in request JSON and reads the reply as
 * ApiResult.ResultHeaderBean. getPostParams starts from ApiHelper.createLoginRequestJson,
 * serializes the message with Gson, adds it under chatInfo, then passes the whole text through
 * DataCipher.encrypt into the data field. parseNetworkResponse maps reply bytes to a success
 * carrying cache headers, or to a VolleyError if parsing throws.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean2.ChatMessage;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatInfoRequest implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {
    private final LoginSession loginBean;
    private final String url;
    private final ChatMessage chatInfo;

    public ChatInfoRequest(String url, LoginSession  loginBean, ChatMessage chatInfo) {
        this.url = url;
        this.loginBean = loginBean;
        this.chatInfo = chatInfo;
    }

    @Override
    public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        ApiResult.ResultHeaderBean repParser;
        try {
            // A parse or cast failure yields Response.error with a fixed message; the exception
            // itself is only printed.
            repParser = (ApiResult.ResultHeaderBean)ApiHelper.parseResponse(bytes, true,ApiResult.ResultHeaderBean.class);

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
        JSONObject jsonObject = ApiHelper.createLoginRequestJson(url, loginBean);
        Gson gson = new Gson();
        // Gson leaves out null fields by default, so unset ChatMessage fields are missing from
        // chatInfo rather than sent as null.
        String s = gson.toJson(chatInfo,ChatMessage.class);
        try {
            // Wrapping the Gson text in a JSONObject nests it as an object rather than an escaped
            // string; if the text is not a JSON object, the JSONException is caught and the
            // request goes out without chatInfo.
            jsonObject.put("chatInfo",new JSONObject(s));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // Equal literals, so the JSON is always encrypted before being stored under data.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
