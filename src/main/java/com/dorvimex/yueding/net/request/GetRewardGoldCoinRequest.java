/*
 * Sends one gid value to the server and parses the reply into a LeaveMessageResponse.
 * getPostParams puts gid into the JSON from ApiHelper.buildRequestJson, encrypts the text and
 * returns it with the two flag fields. parseNetworkResponse converts the reply bytes or reports a
 * VolleyError. The three final fields are set once, so repeated calls build identical parameters.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.LeaveMessageResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetRewardGoldCoinRequest implements RequestDelegate<LeaveMessageResponse> {


    private final LoginSession loginInfo;
    private final String url;
    /**
     * Sent unchanged as a JSON number under "gid", for example 1005 gives "gid":1005.
     */
    private final long gid;
    public GetRewardGoldCoinRequest(String url, LoginSession loginInfo, long gid) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.gid = gid ;
    }


    @Override
    public Response<LeaveMessageResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        LeaveMessageResponse obj;
        try {
            obj = ApiHelper.parseResponse(bytes, true, LeaveMessageResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Every parsing exception is printed and turned into a VolleyError with this fixed
            // message.
            return Response.error(new VolleyError(" can't parser to GetRewardGoldCoinRepParser obj"));
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");

        JSONObject jsonObject = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try {
            // If this put throws, the trace is printed and the payload goes out without gid.
            jsonObject.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        // The literal test always holds, so the JSON is always encrypted before it is stored under
        // "data".
        if ("1".equals("1"))
            jsonString = DataCipher.encrypt(jsonString);
        params.put("data", jsonString);
        params.put("shandle", "1");
        return params;
    }

}
