/*
 * Fetches a page of fan-group data tied to a mark value. The request sends the last mark the
 * caller knows, and the first page is cached when the server reports a different mark. lastMark
 * goes into ApiHelper.buildRequestJson as the fourth argument and is also compared with the mark
 * in the reply. So one field both shapes the request and decides whether ApiManager's store is
 * updated. Parse exceptions become a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.FansGroupResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据mark,获取分页信息
 */

public class MarkedPageRequest implements JsonPostRequest.RequestDelegate<FansGroupResponse> {

    private final String token;
    private final LoginSession loginUser;
    /**
     * Mark of the data the caller already holds. It is compared with compareTo, so a reply
     * carrying the same mark skips the save.
     */
    private final String lastMark;
    private final long start;
    private final int size;
    /**
     * Store key used when a changed first page is saved.
     */
    private final String cacheKey;

    /**
     * @param token      用户账号登录token
     * @param loginUser
     * @param start      开始位置
     * @param size       个数
     * @param lastMark   最后一个mark值
     * @param key        缓存key
     */
    public MarkedPageRequest(String token, LoginSession loginUser, long start, int size, String lastMark, String key) {
        super();
        this.token = token;
        this.loginUser = loginUser;
        this.lastMark = lastMark;
        this.start = start;
        this.size = size;
        this.cacheKey = key;
    }

    @Override
    public Response<FansGroupResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        FansGroupResponse response2 = null;
        try {
            // 解析响应内容
            response2 = (FansGroupResponse) ApiHelper.parseBean(data, true, FansGroupResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse exception returns here before any mark or status is read.
            return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
        }
        // 缓存操作：mark变化且为第一页时缓存
        String mark = response2.getResult().getMark();
        if (response2.getResult().getStatus() == 1) {
            // The save needs status 1, a non-null reply mark that differs from lastMark, and start
            // 0. For example, lastMark "a" with reply mark "b" at start 0 is saved; a reply mark
            // of "a", or start 10, is not.
            if (mark != null && mark.compareTo(lastMark) != 0) {
                if (start == 0) {
                    ApiManager.getInstance().saveObject(cacheKey, response2, response2.getClass());
                }
            }
        }
        // The bean is returned whether or not it was cached.
        return Response.success(response2, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("handle", "1");
        // lastMark takes the fourth-argument slot that other requests fill with an empty string or
        // a source tag.
        JSONObject mainJsonObject = ApiHelper.buildRequestJson(token, String.valueOf(loginUser.getUserId()), loginUser.getToken(), lastMark);
        try {
            mainJsonObject.put("start", start);
            mainJsonObject.put("size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String contentStr = mainJsonObject.toString();
        if ("1".equals("1")) {
            // Always true, so the payload is always encrypted.
            contentStr = DataCipher.encrypt(contentStr);
        }
        param.put("data", contentStr);
        param.put("shandle", "1");
        return param;
    }

}
