/*
 * Requests one page of invite-friends data over a session-signed POST and parses the reply into a
 * ShareRewardResponse. getPostParams adds start and size to the shared request JSON, then encrypts
 * the whole text into the data field. parseNetworkResponse turns the reply bytes into the result
 * object, or into a Volley error if parsing throws.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ShareRewardResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请好友业务类
 */

public class InviteFriendsRequest implements JsonPostRequest.RequestDelegate<ShareRewardResponse> {
    private final String mUrl;
    private final LoginSession mLoginInfo;
    /**
     * Page offset, kept as a long and sent as the JSON number start.
     */
    private final long mStart;
    /**
     * Page length sent as size; for example start 20 with size 10 sends "start":20,"size":10 next
     * to the base fields.
     */
    private final int mSize;

    public InviteFriendsRequest(String url, LoginSession loginInfo, long start, int size) {
        this.mUrl = url;
        this.mLoginInfo = loginInfo;
        this.mStart = start;
        this.mSize = size;
    }

    @Override
    public Response<ShareRewardResponse> parseNetworkResponse(final NetworkResponse response) {
        final byte[] data = response.data;
        ShareRewardResponse obj = null;
        try {
            // If this throws, the catch returns Response.error before the success line runs.
            obj = ApiHelper.parseResponse(data, true, ShareRewardResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyError error = new VolleyError(" can't parser to InviteFriendsRepParser obj");
            return Response.error(error);
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        final JSONObject jsonObject = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
        try {
            // Both paging fields are added to the object returned by buildRequestJson, so they sit
            // at the same level as the session fields.
            jsonObject.put("start", mStart);
            jsonObject.put("size", mSize);
        } catch (JSONException e) {
            // Only logged; the request still goes out, with whichever paging keys were added
            // before the failure.
            e.printStackTrace();
        }
        final String data = jsonObject.toString();
        final String crypt = "1";
        // crypt is fixed at "1", so the data field is always the DataCipher.encrypt output.
        params.put("data", "1".equals(crypt) ? DataCipher.encrypt(data) : data);
        params.put("shandle", "1");
        return params;
    }
}
