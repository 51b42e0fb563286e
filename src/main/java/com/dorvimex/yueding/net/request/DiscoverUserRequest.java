/*
 * Sends a start value and a size together with the session credentials, and decodes the result
 * into a UserInfosResponse2. getPostParams places start and size into the session JSON built by
 * ApiHelper.buildRequestJson. It encrypts that text with DataCipher and returns it under data in a
 * form map with fixed handle and shandle values. parseNetworkResponse converts the body bytes
 * through ApiHelper.parse.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.UserInfosResponse2;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverUserRequest extends BaseResponse implements RequestDelegate<UserInfosResponse2> {

    /* BEGIN: 成员变量定义 */
    private String mUrl;
    private LoginSession mLoginBean;
    /**
     * Start is a long and size is an int, and both are forwarded unchecked: start 20 and size 10
     * become "start":20 and "size":10 in the JSON.
     */
    private long mStart;
    private int mSize;

    /* BEGIN: 方法定义 */
    public DiscoverUserRequest(String url, LoginSession loginBean, long start, int size){
        super();
        mUrl = url;
        mLoginBean = loginBean; mSize = size; mStart = start;
    }

    @Override
    public Response<UserInfosResponse2> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        UserInfosResponse2 bean = null;
        try {
            bean = ApiHelper.parse(data, true, UserInfosResponse2.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Every exception thrown while parsing is printed and reported as a Volley error,
            // never as a success.
            return Response.error(new VolleyError(" can't parser to DiscoverUserRepParser obj"));
        }
        return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        String data;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");

        JSONObject json = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginBean.getUserId()), mLoginBean.getToken(), "");
        try{
            json.put("start", mStart);
            json.put("size", mSize);
        }catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = json.toString();
        // The literal test always holds, so the data field always carries the encrypted JSON and
        // never the plain text.
        data = "1".equals("1") ? DataCipher.encrypt(jsonString) : jsonString;
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
