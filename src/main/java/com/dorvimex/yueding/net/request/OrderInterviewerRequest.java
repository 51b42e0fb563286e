/*
 * Loads a page of interviewees for one reward with an encrypted POST and parses the reply into an
 * OrderInterviewerBean. getPostParams starts from ApiHelper.createLoginRequestJson, which takes
 * the token and the whole session rather than separate user id and token. It then adds rewardId,
 * start and size before encrypting. A parse exception yields a VolleyError; otherwise the bean is
 * returned with cache data from the headers.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.OrderInterviewerBean;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 约单受访者列表
 */


public class OrderInterviewerRequest implements JsonPostRequest.RequestDelegate<OrderInterviewerBean> {

    private final LoginSession loginUser;
    private final String token;
    /**
     * Not final but set only in the constructor, so every call to getPostParams sends the same id.
     */
    private long rewardId;
    private final long start;
    private final int size;

    /**
     * Arguments come in the order token, rewardId, session, then paging, which differs from the
     * token-then-session order of the other constructors.
     */
    public OrderInterviewerRequest(String token,long rewardId,LoginSession loginUser,long start,int size) {
        this.token = token;
        this.rewardId = rewardId;
        this.loginUser = loginUser;
        this.start = start;
        this.size = size;
    }

    @Override
    public Response<OrderInterviewerBean> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        OrderInterviewerBean orderInterviewerBean = null;
        try {
            orderInterviewerBean = (OrderInterviewerBean) ApiHelper.parseBean(data, true, OrderInterviewerBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // A parse exception becomes a VolleyError, so the listener gets an error instead of a
            // null bean.
            return Response.error(new VolleyError(" return not OrderInterviewerBean obj"));
        }
        return Response.success(orderInterviewerBean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("handle", "1");
        JSONObject mainObject = ApiHelper.createLoginRequestJson(token, loginUser);
        try {
            mainObject.put("rewardId", rewardId);
            mainObject.put("start", start);
            mainObject.put("size", size);
        } catch (JSONException e) {
            // If a put fails, the exception is only printed and the JSON is sent without the keys
            // from that point on.
            e.printStackTrace();
        }
        String contentStr = mainObject.toString();
        // Always true, so the payload is always encrypted.
        if ("1".equals("1")) {
            contentStr = DataCipher.encrypt(contentStr);
        }
        param.put("data", contentStr);
        param.put("shandle", "1");
        return param;
    }
}
