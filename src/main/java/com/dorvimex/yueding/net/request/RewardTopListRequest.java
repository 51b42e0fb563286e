/*
 * Fetches a page of the reward top list as a RewardSummary.RewardList and caches the first page
 * when the server reports a new mark. getPostParams passes lastMark as the fourth argument of
 * ApiHelper.buildRequestJson, adds start and size, encrypts the JSON and sends it as "data".
 * parseNetworkResponse compares the mark in the reply with lastMark. It saves the list under
 * cacheKey only when the status is 1, the mark is non-null and different, and start is 0.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.RewardSummary;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardTopListRequest implements JsonPostRequest.RequestDelegate<RewardSummary.RewardList> {

    private final String cacheKey;
    private final String url;
    private final LoginSession loginInfo;
    private long start;
    private int size;
    private final String lastMark;

    public RewardTopListRequest(String url, LoginSession loginInfo, String lastMark, long start, int size, String cacheKey) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.lastMark = lastMark;
        this.start = start;
        this.size = size;
        this.cacheKey = cacheKey;
    }

    @Override
    public Response<RewardSummary.RewardList> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        RewardSummary.RewardList loginResultBean = null;

        try {
            loginResultBean = (RewardSummary.RewardList) ApiHelper.parseResponse(data, true, RewardSummary.RewardList.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to RewardTopListBean obj"));
        }
        // Cache the first page only when its mark differs from the last one
        String mark = loginResultBean.getResult().getMark();
        // compareTo returns 0 only for equal strings. For example, a reply mark "b" after lastMark
        // "a" leads to a save, while a repeated mark leaves the cached copy untouched.
        if (loginResultBean.getResult().getStatus() == 1 && mark != null && mark.compareTo(lastMark) != 0) {
            // Later pages, where start is above 0, are never cached, even when the mark changed.
            if (start == 0) {
                ApiManager.getInstance().saveObject(cacheKey, loginResultBean, loginResultBean.getClass());
            }
        }
        return Response.success(loginResultBean,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        // lastMark is both the value sent to the server and the value the reply's mark is compared
        // against.
        JSONObject data = ApiHelper.buildRequestJson(this.url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), this.lastMark);

        try {
            data.put("start", start);
            data.put("size", size);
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
