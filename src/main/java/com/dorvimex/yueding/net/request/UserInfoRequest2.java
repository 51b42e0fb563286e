/*
 * Uploads a user's profile as an encrypted POST body and decodes the reply into a TaskResponse.
 * Unlike the session-based requests, it takes the token directly and reads the caller id from the
 * profile itself. getPostParams serializes the whole profile, and parseNetworkResponse handles the
 * reply independently of it.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新用户信息
 */
public class UserInfoRequest2 implements RequestDelegate<TaskResponse> {

    static final String TAG = UserInfoRequest2.class.getSimpleName();
    /**
     * The profile being sent; it also supplies the caller id, so it must be non-null before
     * getPostParams runs.
     */
    private UserProfile userInfo;
    private String url;
    private String token;

    public UserInfoRequest2(String url, String token, UserProfile userInfo) {
        this.url = url;
        this.token = token;
        this.userInfo = userInfo;
    }

    @Override
    public Response<TaskResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        final TaskResponse respBean;
        try {
            // Any exception from parsing is turned into Response.error, so the caller's error
            // listener, not a crash, reports an unreadable reply.
            respBean = ApiHelper.parseResponse(data, true, TaskResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to UserInfoRepBean obj"));
        }

        return Response.success(respBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("handle", "1");
        // The id comes from the profile object rather than from a login session, so whatever id
        // the profile carries is the one sent.
        final String userId = String.valueOf(userInfo.getUserId());

        JSONObject dataObj = ApiHelper.buildRequestJson(url,
                userId,
                token, null);
        Gson gson = new Gson();
        // Gson writes the profile's fields as JSON text; by default it leaves out fields whose
        // value is null.
        String userInfoStr = gson.toJson(userInfo, UserProfile.class);
        try {
            // Parsing the Gson text back into a JSONObject nests the profile as an object under
            // "userInfo"; putting the raw string would embed it as one quoted string instead.
            dataObj.put("userInfo", new JSONObject(userInfoStr));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = dataObj.toString();

        // The literal always equals itself, so the combined JSON is always encrypted.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        // The map ends with three entries: handle "1", the encrypted data and shandle "1".
        map.put("data", data);
        map.put("shandle", "1");
        return map;
    }
}
