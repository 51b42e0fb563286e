/*
 * Fetches a configuration reply with a POST that carries only the session fields. The parsed
 * ConfigResponse is saved in ApiManager's store under the caller's cache key. getPostParams builds
 * and encrypts the base JSON. parseNetworkResponse decodes the reply through ApiHelper.parseConfig
 * and writes to the store before returning, so the save has happened before the result is handed
 * back.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.ConfigResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CachedBeanRequest implements JsonPostRequest.RequestDelegate<ConfigResponse> {
    final String token;
    final LoginSession loginUser;
    /**
     * Key under which each non-null parsed reply is saved through ApiManager.
     */
    final String cacheKey;

    public CachedBeanRequest(String token, LoginSession loginUser, String cacheKey) {
        this.token = token;
        this.loginUser = loginUser;
        this.cacheKey = cacheKey;
    }

    @Override
    public Response<ConfigResponse> parseNetworkResponse(NetworkResponse response) {
        // No exception is caught here. A null result skips the save, yet it is still returned as a
        // success.
        ConfigResponse repBean = ApiHelper.parseConfig(response.data, true);
        if (repBean != null) {
            ApiManager.getInstance().saveObject(cacheKey,repBean,repBean.getClass());
        }
        return Response.success(repBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("handle", "1");
        JSONObject mainJsonObject = ApiHelper.buildRequestJson(token, String.valueOf(loginUser.getUserId()), loginUser.getToken(), "");
        String jsonstr = mainJsonObject.toString();
        // Always true, so the payload is always encrypted.
        if ("1".equals("1")) {
            jsonstr = DataCipher.encrypt(jsonstr);
        }
        param.put("data", jsonstr);
        param.put("shandle", "1");
        return param;
    }
}
