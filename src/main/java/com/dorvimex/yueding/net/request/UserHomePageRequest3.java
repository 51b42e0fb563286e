/*
 * Requests one page of a given user's hosted-match data with an encrypted form body and decodes
 * the reply into a HoldMatchResponse. The constructor only records its six arguments.
 * getPostParams later turns them into JSON keys next to the session credentials, and
 * parseNetworkResponse maps the raw reply bytes to the bean. The body has the same shape as the
 * join-match request; only the result type differs.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.HoldMatchResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserHomePageRequest3 extends BaseResponse implements
        RequestDelegate<HoldMatchResponse> {

    /**
     * Public values 1 and 2; the type passed to the constructor is sent as given, with no check
     * against these constants.
     */
    public static final int TYPE_MY_SEE_TYPE = 1;
    public static final int TYPE_OTHER_SEE_TYPE = 2;

    private LoginSession mLoginInfo;

    private long mStart;
    private int mSize;
    private String mUrl;
    private int mType;
    /**
     * Target user for the query, distinct from the logged-in user whose id and token come from
     * mLoginInfo.
     */
    private long mUserId;

    public UserHomePageRequest3(String url, LoginSession loginInfo, long start, int size,
                                int type, long userId) {
        super();
        this.mUrl = url;
        this.mLoginInfo = loginInfo;
        this.mStart = start;
        this.mSize = size;
        this.mType = type;
        this.mUserId = userId;
    }

    @Override
    public Response<HoldMatchResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        final HoldMatchResponse respBean;
        try {
            // The parse is wrapped so that any exception, not only JSON errors, ends in
            // Response.error with a VolleyError instead of escaping to the caller.
            respBean = ApiHelper.parseResponse(data, true, HoldMatchResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to UserHomePageBean obj"));
        }

        // Cache metadata is computed from the HTTP headers by Volley's HttpHeaderParser and
        // returned with the bean.
        return Response.success(respBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("handle", "1");
        // The session must already hold a user id and token here; the id is turned into text, so
        // 42 is sent as "42".
        JSONObject obj = ApiHelper.buildRequestJson(mUrl,
                String.valueOf(mLoginInfo.getUserId()),
                mLoginInfo.getToken(), "");
        // A JSONException is only printed; any keys not yet added are left out, but the request
        // still goes ahead.
        try {
            obj.put("type", mType);
            obj.put("start", mStart);
            obj.put("size", mSize);
            obj.put("userId", mUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = obj.toString();
        // The check compares a literal with itself, so the body is encrypted every time.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        // Example: start 20, size 10, type 1, userId 7 gives a JSON object with those keys,
        // encrypted into "data"; "handle" and "shandle" are both "1".
        map.put("data", data);
        map.put("shandle", "1");
        return map;
    }
}
