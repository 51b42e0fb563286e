/*
 * Posts a video chat id together with the session user id and token, and decodes the reply into a
 * ReceiveVideoLiveBean. getPostParams builds the base JSON through ApiHelper.buildRequestJson with
 * an empty fourth argument, adds videoChatId, encrypts the JSON text with DataCipher and puts it
 * under "data" next to two fixed fields. parseNetworkResponse turns any parse exception into a
 * VolleyError. Otherwise it returns the bean with cache headers taken from the HTTP reply.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.ReceiveVideoLiveBean;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveVideoLiveRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<ReceiveVideoLiveBean>  {

    private String mUrl;
    private LoginSession mLoginInfo;
    private long mVideoChatId;


    public ReceiveVideoLiveRequest(String url, LoginSession userLoginInfo, long videoChatId) {
        mUrl = url;
        mLoginInfo = userLoginInfo;
        mVideoChatId = videoChatId;
    }

    @Override
    public Response<ReceiveVideoLiveBean> parseNetworkResponse(NetworkResponse response) {
        byte[] respData = response.data;
        ReceiveVideoLiveBean receiveVideoLiveBean = null;
        // A parse failure returns an error response instead of a success that carries null.
        try {
            receiveVideoLiveBean = (ReceiveVideoLiveBean) ApiHelper.parseResponse(respData, true, ReceiveVideoLiveBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to ReceiveVideoLiveRepParser obj"));
        }
        return Response.success(receiveVideoLiveBean,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        JSONObject json = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "" );
        // If adding videoChatId throws, the error is only printed and the request goes out without
        // that key.
        try {
            json.put("videoChatId", mVideoChatId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = json.toString();
        // The test compares two equal literals, so encryption always runs. Only the branch form
        // differs from the ternary used in the other requests.
        if("1".equals("1")) {
            result = DataCipher.encrypt(result);
        }
        params.put("data", result);
        params.put("shandle", "1");
        return params;
    }
}
