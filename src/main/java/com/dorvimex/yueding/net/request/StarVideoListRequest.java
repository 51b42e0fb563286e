/*
 * Requests entries tied to a star id and a video id, paged by start and size. The reply is parsed
 * into a list of DetailBundle objects through ApiHelper.parseDetailList rather than into a single
 * bean. getPostParams sends start, size, starId and videoId inside the encrypted JSON under
 * "data", next to the handle and shandle flags. The session supplies the identity used for the
 * base JSON.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.loader.ApiError;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StarVideoListRequest implements RequestDelegate<ArrayList<DetailBundle>> {

    static final String TAG = StarVideoListRequest.class.getSimpleName();


    private String url;
    private long start;
    private int size;
    private int pageIndex;
    private long starId;
    /**
     * Only this field and videoId are final; the others could be reassigned, although nothing in
     * this class does so.
     */
    private final LoginSession loginInfo;
    private final long videoId;

    public StarVideoListRequest(String url, long start, int size, int pageIndex, long starId, LoginSession loginInfo, long videoId) {
        this.url = url;
        this.start = start;
        this.size = size;
        this.pageIndex = pageIndex;
        this.starId = starId;
        this.loginInfo = loginInfo;
        this.videoId = videoId;
    }

    @Override
    public Response<ArrayList<DetailBundle>> parseNetworkResponse(NetworkResponse response) {


        byte[] bytes = response.data;
        ArrayList<DetailBundle> obj;
        try {
            // Only ApiError is caught here. Any other exception from parsing is not handled in
            // this method.
            obj = ApiHelper.parseDetailList(bytes, true);
        } catch (ApiError apiError) {
            // The VolleyError wraps the raw NetworkResponse, so a listener can still read its
            // status code, headers and bytes. The ApiError itself is dropped.
            return Response.error(new VolleyError(response));
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");

        JSONObject jsonObject = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try {
            // All four puts share one try block, so a throw skips the remaining keys. For example,
            // start 0, size 20, starId 5 and videoId 9 give four number fields alongside the base
            // JSON.
            jsonObject.put("start", start);
            jsonObject.put("size", size);
            jsonObject.put("starId", starId);
            jsonObject.put("videoId", videoId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        // The literal check always holds, so the payload is encrypted on every call.
        if ("1".equals("1"))
            jsonString = DataCipher.encrypt(jsonString);
        params.put("data", jsonString);
        params.put("shandle", "1");

        return params;
    }


}
