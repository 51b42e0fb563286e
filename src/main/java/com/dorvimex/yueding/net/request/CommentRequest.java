/*
 * Sends a comment id together with the session's user id and token, and parses the reply into a
 * ResultHeaderBean. getPostParams starts from the JSON built by ApiHelper.buildRequestJson, adds
 * commentId and encrypts the whole text with DataCipher. It returns that text as the data form
 * field with fixed handle and shandle values. parseNetworkResponse decodes the response bytes with
 * ApiHelper.parse.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentRequest implements RequestDelegate<ResultHeaderBean>{

    /* BEGIN: 成员变量定义 */
    private final String url;
    private final LoginSession loginInfo;
    private final String commentId;


    public CommentRequest(String url, LoginSession loginInfo,String commentId) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.commentId = commentId;
    }

    @Override
    public Response<ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        ResultHeaderBean bean = null;
        try {
            bean = ApiHelper.parse(data, true, ResultHeaderBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception from ApiHelper.parse is printed and turned into a Volley error instead
            // of a success response.
            return Response.error(new VolleyError(" can't parser to ResultHeaderBeanWrap obj"));
        }
        return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        String data;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");

        JSONObject json = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try {
            // If the put fails, the exception is only printed and the request is still built
            // without commentId. A null commentId makes JSONObject.put remove the key, so the key
            // is then absent from the JSON.
            json.put("commentId", commentId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = json.toString();
        data = "1".equals("1") ? DataCipher.encrypt(jsonString) : jsonString;
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
