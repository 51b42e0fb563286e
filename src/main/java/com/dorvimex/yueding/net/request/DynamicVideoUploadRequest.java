/*
 * Sends one DynamicInfo item to the server and reads back a VideoIdResponse. getPostParams
 * serialises the item with Gson, nests it under "news" in the JSON built by ApiHelper, encrypts
 * the text and returns it with the two fixed flag fields. parseNetworkResponse maps the reply
 * bytes to the bean or to a VolleyError. All three fields are final and are set once by the
 * constructor.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.dorvimex.yueding.bean.VideoIdResponse;
import com.dorvimex.yueding.bean2.DynamicInfo;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicVideoUploadRequest implements RequestDelegate<VideoIdResponse> {

    private final String url;
    private final LoginSession loginInfo;
    private final DynamicInfo news;

    public DynamicVideoUploadRequest(String url, LoginSession loginInfo, DynamicInfo news) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.news = news;
    }

    @Override
    public Response<VideoIdResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        VideoIdResponse obj;
        try {
            obj = ApiHelper.parseResponse(bytes, true, VideoIdResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Whatever parseResponse throws is printed and reported with this fixed message. The
            // cause is not attached to the VolleyError.
            return Response.error(new VolleyError(" can't parser to DynamicVideoUploadRepParser obj"));
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");

        JSONObject jsonObject = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try {
            // The item goes through Gson and back into a JSONObject so that it nests as an object
            // rather than as a quoted string. If the Gson text does not parse as a JSON object,
            // the JSONException is printed and the request is sent without "news".
            String userGsons = new Gson().toJson(news, DynamicInfo.class);
            jsonObject.put("news", new JSONObject(userGsons));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        // The literal test always holds, so the text is encrypted on every call.
        if ("1".equals("1"))
            jsonString = DataCipher.encrypt(jsonString);
        params.put("data", jsonString);
        params.put("shandle", "1");
        return params;
    }
}
