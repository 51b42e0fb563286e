/*
 * Asks about a given user id and decodes the reply into a UserInfoResponse. getPostParams builds
 * the base JSON from the session's own user id and token, adds the target userId as a separate
 * field, encrypts the JSON text with DataCipher and sends it as "data" next to two fixed fields.
 * parseNetworkResponse returns a VolleyError when parsing throws. Otherwise it returns the bean
 * with cache headers taken from the HTTP reply.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.UserInfoResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest implements JsonPostRequest.RequestDelegate<UserInfoResponse> {
    private final String url;
    private final LoginSession loginInfo;
    /**
     * userId is the user being asked about and can differ from loginInfo.getUserId(), which
     * identifies the caller in the base JSON. Both values are sent.
     */
    private final long userId;

    public UserInfoRequest(String url, LoginSession loginInfo, long userId) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.userId = userId;
    }


    @Override
    public Response<UserInfoResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        UserInfoResponse loginResultBean = null;

        // A parse exception ends the method with an error response.
        try {
            loginResultBean = (UserInfoResponse) ApiHelper.parseResponse(data, true, UserInfoResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" return not UserInfoResultBean obj"));
        }

        return Response.success(loginResultBean,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {

        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        JSONObject data = ApiHelper.buildRequestJson(this.url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try {
            data.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String s = data.toString();
        s = "1".equals("1") ? DataCipher.encrypt(s) : s;
        params.put("data", s);
        params.put("shandle", "1");
        return params;
    }
}
