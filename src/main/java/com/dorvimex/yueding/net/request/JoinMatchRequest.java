/*
 * Sends an encrypted, paged request for a chosen user's match list and decodes the reply into a
 * JoinMatchResponse. The paging values, the type and the target user are fixed at construction.
 * getPostParams combines them with the session's own id and token. parseNetworkResponse converts
 * the returned bytes separately and never touches those fields.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.JoinMatchResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinMatchRequest extends BaseResponse implements
        RequestDelegate<JoinMatchResponse> {

    /**
     * Values 1 and 2 exposed to callers; the constructor's type argument is forwarded unchanged as
     * "type" and is not checked against them here.
     */
    public static final int TYPE_MY_SEE_TYPE = 1;
    public static final int TYPE_OTHER_SEE_TYPE = 2;

    private LoginSession mLoginInfo;

    private long mStart;
    private int mSize;
    private String mUrl;
    private int mType;
    /**
     * The user whose data is requested, sent as "userId" inside the JSON; it is separate from the
     * session user id, which goes to buildRequestJson as text.
     */
    private long mUserId;

    public JoinMatchRequest(String url, LoginSession loginInfo, long start, int size,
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
    public Response<JoinMatchResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        final JoinMatchResponse respBean;
        try {
            // Any exception from parsing becomes Response.error wrapping a VolleyError, so a bad
            // body is reported through the error listener rather than thrown.
            respBean = ApiHelper.parseResponse(data, true, JoinMatchResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to UserHomePageBean obj"));
        }

        return Response.success(respBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("handle", "1");
        // The base JSON comes from ApiHelper with the URL, the session user id as a string and the
        // token; the request-specific keys are then added to it.
        JSONObject obj = ApiHelper.buildRequestJson(mUrl,
                String.valueOf(mLoginInfo.getUserId()),
                mLoginInfo.getToken(), "");
        // If a put throws, its stack trace is printed and the later keys in this block are
        // skipped, yet the body is still sent with whatever was added.
        try {
            obj.put("type", mType);
            obj.put("start", mStart);
            obj.put("size", mSize);
            obj.put("userId", mUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = obj.toString();
        // The two literals are equal, so encryption always runs.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        // Example: start 0, size 10, type 2, userId 88 adds those four keys; the map then holds
        // exactly handle "1", the encrypted data and shandle "1".
        map.put("data", data);
        map.put("shandle", "1");
        return map;
    }
}
