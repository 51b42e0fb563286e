/*
 * Requests one page of a home feed with an encrypted POST and parses the reply into a
 * BannerListResponse. First-page results are saved in ApiManager's store. getPostParams passes
 * sourceTag as the fourth argument to ApiHelper.buildRequestJson and adds start, size and
 * videoUseId. parseNetworkResponse reads start to decide whether to cache, so the same offset
 * drives both the request body and the caching rule.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BannerListResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageRequest implements JsonPostRequest.RequestDelegate<BannerListResponse> {

    private final String token;
    private final LoginSession loginUser;
    /**
     * Fills the fourth argument of ApiHelper.buildRequestJson, where several other requests pass
     * an empty string.
     */
    private final String sourceTag;
    /**
     * Not final but assigned only in the constructor; start == 0 marks the first page for caching.
     */
    private long start;
    private int size;
    /**
     * Store key under which a qualifying first page is saved.
     */
    private final String cacheKey;
    private final int videoUseId;

    /**
     * @param token
     *            用户账号登录token
     * @param loginUser
     * @param start
     *            从多少开始
     * @param size
     *            多少个
     */
    public HomePageRequest(String token, LoginSession loginUser, String sourceTag, long start, int size, String key, int videoUseId) {
        super();
        this.token = token;
        this.loginUser = loginUser;
        this.sourceTag = sourceTag;
        this.start = start;
        this.size = size;
        this.cacheKey = key;
        this.videoUseId = videoUseId;
    }

    @Override
    public Response<BannerListResponse> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        BannerListResponse response2 = null;
        try {
            // 解析响应内容
            response2 = (BannerListResponse) ApiHelper.parseBean(data, true, BannerListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse exception becomes a VolleyError and skips the caching step below.
            return Response.error(new VolleyError(" can't parser to HomePageBean obj"));
        }
        // 仅缓存第一页的非空结果
        if (response2 != null && response2.getResult().getStatus() == 1) {
            if (response2.getVideoList() != null && response2.getVideoList().size() > 0) {
                if (start == 0) {
                    ApiManager.getInstance().saveObject(cacheKey, response2, response2.getClass());
                }
            }
        }
        // The bean is returned whether or not it was cached, including when status is not 1.
        return Response.success(response2, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("handle", "1");
        JSONObject mainJsonObject = ApiHelper.buildRequestJson(token, String.valueOf(loginUser.getUserId()), loginUser.getToken(), sourceTag);
        try {
            mainJsonObject.put("start", start);
            mainJsonObject.put("size", size);
            mainJsonObject.put("videoUseId", videoUseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String contentStr = mainJsonObject.toString();
        // Always true, so the payload is always encrypted.
        if ("1".equals("1")) {
            contentStr = DataCipher.encrypt(contentStr);
        }
        param.put("data", contentStr);
        param.put("shandle", "1");
        return param;
    }

}
