/*
 * Sends a pay-order request and decodes the reply into a PayOrderInfoBean. getPostParams builds
 * the base JSON from the session user id and token with an empty fourth argument, then adds hasSdk
 * as 1 or 0, the fee and the linked order id. It encrypts the JSON text with DataCipher and places
 * it in "data". parseNetworkResponse returns the parsed bean, or a VolleyError when parsing
 * throws.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.PayOrderInfoBean;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderRequest implements JsonPostRequest.RequestDelegate<PayOrderInfoBean> {

    private final String url;
    private final LoginSession loginInfo;
    /**
     * The flag and the other fields are final, so each instance always sends the same payload.
     */
    private final boolean hasSdk;
    private final float fee;
    private final long linkedOrderId;

    public PayOrderRequest(String url, LoginSession loginInfo,  boolean hasSdk, float fee, long linkedOrderId) {
        this.url = url;
        this.loginInfo = loginInfo;
        this.hasSdk = hasSdk;
        this.fee = fee;
        this.linkedOrderId = linkedOrderId;
    }

    @Override
    public Response<PayOrderInfoBean> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        PayOrderInfoBean bean = null;

        // Any exception from ApiHelper.parseResponse is reported as a VolleyError, not as a null
        // success.
        try {
            bean = (PayOrderInfoBean) ApiHelper.parseResponse(data, true, PayOrderInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return Response.error(new VolleyError(" can't parser to PayOrderInfoRepBean obj"));
        }
        return Response.success(bean,
                HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {

        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        JSONObject data = ApiHelper.buildRequestJson(this.url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
        try {
            // The boolean is sent as an integer flag, 1 for true and 0 for false, rather than as a
            // JSON boolean.
            if(hasSdk)
                data.put("hasSdk", 1);
            else
                data.put("hasSdk", 0);
            data.put("fee", fee);
            data.put("linkedOrderId", this.linkedOrderId);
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
