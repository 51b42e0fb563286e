/*
 * Builds the encrypted POST form for an account call and turns the reply bytes into an
 * AccountBean. getPostParams packs the token and session through ApiHelper.createLoginRequestJson
 * and then DataCipher. parseNetworkResponse decodes the reply with ApiHelper.parseBean. Neither
 * method changes the object's fields, so either can run more than once with the same result.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.AccountBean;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户接口
 */
public class AccountRequest implements JsonPostRequest.RequestDelegate<AccountBean>{

    /**
     * Login token passed to ApiHelper together with the session; both are fixed at construction.
     */
    private final String token;
    private final LoginSession loginUser;
    /**
     * @param token
     *            用户账号登录token
     * @param loginUser
     */
    public AccountRequest(String token,  LoginSession loginUser) {
        super();
        this.token = token;
        this.loginUser = loginUser;
    }

    @Override
    public Response<AccountBean> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        AccountBean activityHomePageRepBean = null;
        try {
            // 解析响应内容
            activityHomePageRepBean = (AccountBean) ApiHelper.parseBean(data, true, AccountBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while parsing becomes a VolleyError, so the listener gets an error
            // callback instead of a success carrying null.
            return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
        }
        // The cache entry is derived from the response headers by HttpHeaderParser, so Volley
        // caching follows what the server's headers allow.
        return Response.success(activityHomePageRepBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("handle", "1");
        String contentStr = ApiHelper.createLoginRequestJson(token, loginUser).toString();
        // The literal comparison is always true, so the JSON string is always encrypted before it
        // goes under "data".
        if ("1".equals("1")) {
            contentStr = DataCipher.encrypt(contentStr);
        }
        param.put("data", contentStr);
        param.put("shandle", "1");
        return param;
    }
}
