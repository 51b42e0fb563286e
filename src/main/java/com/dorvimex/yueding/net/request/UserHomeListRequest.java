/*
 * Requests one page of user home list data through a session-signed POST and parses the reply into
 * a UserHomeListRepBean. getPostParams adds a long start and an int size to the shared JSON from
 * ApiHelper.buildRequestJson, then encrypts the text into the data field. parseNetworkResponse
 * returns the parsed bean with header-based cache data, or a VolleyError if parsing throws.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.UserHomeListRepBean;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHomeListRequest
        implements JsonPostRequest.RequestDelegate<UserHomeListRepBean> {

    private final String mUrl;
    private final LoginSession mLoginInfo;
    /**
     * Page offset, kept as a long and written to the JSON as start.
     */
    private final long mStart;
    /**
     * Page length sent as size; start 40 with size 20 sends "start":40,"size":20 alongside the
     * session fields.
     */
    private final int mSize;

    public UserHomeListRequest(String url, LoginSession loginInfo,
                               long start, int size) {
        this.mUrl = url;
        this.mLoginInfo = loginInfo;
        this.mStart = start;
        this.mSize = size;
    }

    @Override
    public Response<UserHomeListRepBean> parseNetworkResponse(final NetworkResponse response) {
        final byte[] data = response.data;
        UserHomeListRepBean obj = null;
        try {
            // A parse failure of any Exception type goes to the catch, which returns
            // Response.error and skips the success line.
            obj = ApiHelper.parseResponse(data, true, UserHomeListRepBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyError error = new VolleyError(" can't parser to UserHomePageBean obj");
            return Response.error(error);
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        // Reads the user id and token from the session at send time; a null mLoginInfo throws a
        // NullPointerException here.
        final JSONObject jsonObject = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
        try {
            jsonObject.put("start", mStart);
            jsonObject.put("size", mSize);
        } catch (JSONException e) {
            // Only logged; the body goes out with whichever paging keys were added before the
            // exception.
            e.printStackTrace();
        }
        final String data = jsonObject.toString();
        final String crypt = "1";
        // With crypt fixed at "1", the form's data value is always encrypted.
        params.put("data", "1".equals(crypt) ? DataCipher.encrypt(data) : data);
        params.put("shandle", "1");
        return params;
    }
}
