/*
 * Requests one page of the list kept for a given user, paged by start and size, and parses the
 * reply into a GuardListResponse. Two user ids are involved. The session's id goes into the base
 * JSON built by ApiHelper, while the userId field names the user whose list is requested.
 * getPostParams adds the three values, encrypts the JSON and returns it with the flag fields.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.GuardListResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GuardListRequest implements RequestDelegate<GuardListResponse> {


    private final LoginSession loginInfo;
    private final String url;
    /**
     * May differ from loginInfo.getUserId(). For example, session user 12 asking for user 34's
     * list sends "12" in the base JSON and "userId":34 beside it.
     */
    private final long userId;
    private final long start;
    private final int size;
    public GuardListRequest(String url, LoginSession loginInfo, long userId, long start, int size) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.userId = userId;
        this.start = start;
        this.size = size;
    }

    @Override
    public Response<GuardListResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        GuardListResponse obj;
        try {
            obj = ApiHelper.parseResponse(bytes, true, GuardListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            // All parsing exceptions are printed and mapped to a VolleyError with this fixed
            // message.
            return Response.error(new VolleyError(" can't parser to GuardListRepParser obj"));
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");

        JSONObject jsonObject = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try {
            // One try block covers all three puts, so a throw stops every key after it.
            jsonObject.put("userId", userId);
            jsonObject.put("start", start);
            jsonObject.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        // The literal comparison always holds, so encryption runs on every call.
        if ("1".equals("1"))
            jsonString = DataCipher.encrypt(jsonString);
        params.put("data", jsonString);
        params.put("shandle", "1");
        return params;
    }
}
