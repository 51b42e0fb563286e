/*
 * Posts a tag id together with a full VideoInfo object and decodes the reply into an
 * ApiResult.ResultHeaderBean. getPostParams serialises videoInfo with Gson and reparses that text
 * as an org.json JSONObject, so it nests as an object rather than as a quoted string. It adds that
 * object and tagId to the base JSON from ApiHelper.buildRequestJson, then encrypts the whole text
 * with DataCipher for the "data" field. parseNetworkResponse maps any parse exception to a
 * VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TagVideoRequest implements JsonPostRequest.RequestDelegate<ApiResult.ResultHeaderBean> {

    private String url;
    private LoginSession loginInfo;
    private int tagId;
    private VideoInfo videoInfo;

    public TagVideoRequest(String url, LoginSession loginInfo, int tagId, VideoInfo videoInfo){
        this.url = url;
        this.loginInfo = loginInfo;
        this.tagId = tagId;
        this.videoInfo = videoInfo;
    }


    @Override
    public Response<ApiResult.ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        ApiResult.ResultHeaderBean loginResultBean = null;

        // Any exception thrown by parseResponse is reported to the caller as a VolleyError.
        try {
            loginResultBean = (ApiResult.ResultHeaderBean) ApiHelper.parseResponse(data, true, ApiResult.ResultHeaderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to ResultHeaderBeanWrap obj"));
        }
        return Response.success(loginResultBean,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {

        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        JSONObject data = ApiHelper.buildRequestJson(this.url, String.valueOf(loginInfo.getUserId()),loginInfo.getToken() , "");
        try {
            Gson gon = new Gson();
            String json = gon.toJson(videoInfo, VideoInfo.class);
            // Wrapping the Gson text in a JSONObject makes data.toString emit videoInfo as a
            // nested object. Putting the raw string instead would escape it as a string value.
            JSONObject videoInfoObj = new JSONObject(json);
            data.put("tagId", tagId);
            data.put("videoInfo", videoInfoObj);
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
