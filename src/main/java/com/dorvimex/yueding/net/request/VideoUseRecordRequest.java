/*
 * Requests one page of a user's video-use records and decodes the reply into a UserDetailResponse.
 * Seven final values are set once in the constructor: URL, session, target user, paging, type and
 * videoUseId. getPostParams writes five of them, next to the session credentials, into JSON that
 * is then encrypted. parseNetworkResponse maps the returned bytes to the bean or to a Volley
 * error.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.UserDetailResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.RequestDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoUseRecordRequest implements RequestDelegate<UserDetailResponse> {

    /**
     * Public values 1 and 2; the type argument is sent as given and not checked against them.
     */
    public static final int TYPE_MY_SEE_TYPE = 1;
    public static final int TYPE_OTHER_SEE_TYPE = 2;


    private final String url;
    private final LoginSession loginInfo;
    private final long start;
    private final int size;
    private final int type;
    private final long userId;
    /**
     * Held as an int while the ids userId and start are long; it is written to the JSON as
     * "videoUseId" unchanged.
     */
    private final int videoUseId;

    /**
     * The order is userId, start, size, type, videoUseId; size, type and videoUseId are all int,
     * so mixing them up at a call site compiles without warning.
     */
    public VideoUseRecordRequest(String url,
                                 LoginSession loginInfo,
                                 long userId,
                                 long start,
                                 int size,
                                 int type,
                                 int videoUseId) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.userId = userId;
        this.start = start;
        this.size = size;
        this.type = type;
        this.videoUseId = videoUseId;
    }

    @Override
    public Response<UserDetailResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        final UserDetailResponse respBean;
        try {
            // Any exception during parsing becomes Response.error wrapping a VolleyError, so bad
            // replies go to the error listener.
            respBean = ApiHelper.parseResponse(data, true, UserDetailResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to UserHomePageBean obj"));
        }

        // HttpHeaderParser supplies the cache entry attached to the successful result.
        return Response.success(respBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("handle", "1");
        // The session user id is sent as text with the token and URL; the target userId is added
        // separately below.
        JSONObject jsonData = ApiHelper.buildRequestJson(url,
                String.valueOf(loginInfo.getUserId()),
                loginInfo.getToken(), "");

        // If a put throws, the later keys in this block are dropped and only a trace is printed;
        // the body is still sent.
        try {
            jsonData.put("userId", userId);
            jsonData.put("start", start);
            jsonData.put("size", size);
            jsonData.put("type", type);
            jsonData.put("videoUseId", videoUseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = jsonData.toString();
        // Equal literals make this condition always true, so the JSON is always encrypted.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        // Example: userId 12, start 0, size 20, type 1, videoUseId 3 yields those five keys,
        // encrypted into "data" beside handle "1" and shandle "1".
        map.put("data", data);
        map.put("shandle", "1");
        return map;
    }

}
