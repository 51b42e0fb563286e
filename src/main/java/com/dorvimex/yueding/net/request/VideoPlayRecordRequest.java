/*
 * Reports one playback of a video: the url, user id and token form the base JSON, and five
 * playback values are added before sending. getPostParams passes the JSON text through
 * DataCipher.encrypt and stores it under data beside handle and shandle. parseNetworkResponse
 * reads the reply as a PlayCountResponse, giving a Volley success with cache headers, or an error
 * if parsing throws. Values are fixed at construction, so each instance reports the same record on
 * every call.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.PlayCountResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayRecordRequest implements JsonPostRequest.RequestDelegate<PlayCountResponse> {
    private long videoId;
    private final LoginSession loginBean;
    private final String url;
    private final int loadTime;
    private final int dataSize;
    private final int time;
    private final int status;

    /**
     * All values are stored as given; no range or sign checks happen here or when sending.
     */
    public VideoPlayRecordRequest(String url, long videoId, LoginSession loginBean, int loadTime, int dataSize,int time, int status) {
        this.url = url;
        this.videoId = videoId;
        this.loginBean = loginBean;
        this.loadTime = loadTime;
        this.dataSize = dataSize;
        this.time = time;
        this.status = status;
    }

    @Override
    public Response<PlayCountResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        PlayCountResponse repParser;
        try {
            // A parse or cast failure is turned into Response.error with a fixed message; the
            // cause is only printed.
            repParser = (PlayCountResponse) ApiHelper.parseResponse(bytes, true,PlayCountResponse.class);

        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
        }

        return Response.success(repParser,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");
        // A null session throws NullPointerException here, when the fields are built.
        JSONObject jsonObject = ApiHelper.buildRequestJson(url, String.valueOf(loginBean.getUserId()), loginBean.getToken(), "");
        try {
            jsonObject.put("videoId", videoId);
            jsonObject.put("loadTime",loadTime);
            jsonObject.put("time", time);
            // The key is lowercase datasize, unlike the camelCase dataSize field; e.g. videoId 5,
            // loadTime 120, time 30, dataSize 2048, status 1 add
            // "videoId":5,"loadTime":120,"time":30,"datasize":2048,"status":1.
            jsonObject.put("datasize", dataSize);
            jsonObject.put("status",status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // Equal literals, so the payload is always encrypted.
        if ("1".equals("1")) {
            data = DataCipher.encrypt(data);
        }
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
