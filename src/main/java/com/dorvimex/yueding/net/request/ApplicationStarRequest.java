/*
 * Builds the POST form for a call that carries only the session credentials, and reads the reply
 * as a ResultHeaderBean. getPostParams wraps the url, user id and token into a JSON object through
 * ApiHelper.buildRequestJson. It encrypts the JSON text with DataCipher and places it under the
 * data key beside two fixed flag entries. parseNetworkResponse turns the returned bytes back into
 * a bean through ApiHelper.parse.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest.RequestDelegate;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApplicationStarRequest extends BaseResponse implements RequestDelegate<ResultHeaderBean> {

    /* BEGIN: 成员变量定义 */
    private String mUrl;
    /**
     * The session is read on every getPostParams call, so a null session fails there with a
     * NullPointerException, not in the constructor.
     */
    private LoginSession mLoginInfo;

    /* BEGIN: 方法定义 */
    public ApplicationStarRequest(String url, LoginSession loginInfo){
        super();
        mUrl = url;
        mLoginInfo = loginInfo;
    }

    @Override
    public Response<ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        ResultHeaderBean bean = null;
        try {
            bean = ApiHelper.parse(data, true, ResultHeaderBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Response.error(new VolleyError(" can't parser to ApplicationStarRepBean obj"));
        }
        return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        String data;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");

        JSONObject json = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");

        String jsonString = json.toString();
        // The two literals always match, so the JSON text is always encrypted before it is put in
        // the form.
        data = "1".equals("1") ? DataCipher.encrypt(jsonString) : jsonString;
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
