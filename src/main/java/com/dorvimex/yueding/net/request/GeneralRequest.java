/*
 * Builds a POST body from an int type and up to three strings without any login session, and
 * parses the reply into a LoginResponse through ApiHelper.parseLoginResponse. The two constructors
 * fill the same fields from different argument lists. getPostParams then chooses between two calls
 * to ApiHelper.buildTypedRequestJson, depending on whether mTo is empty.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.LoginResponse;
import com.dorvimex.yueding.loader.ApiError;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

public class GeneralRequest
        implements JsonPostRequest.RequestDelegate<LoginResponse> {

    static final String TAG = GeneralRequest.class.getSimpleName();

    private String mUrl;
    private String mFrom;
    private String mTo;
    private int mType;
    private String mExtra;

    /**
     * The argument names do not match the fields: from is stored in mType, nickname in mFrom, city
     * in mTo and sign in mExtra.
     */
    public GeneralRequest(String url, int from, String nickname, String city, String sign) {
        this.mUrl = url;
        this.mType = from;
        this.mFrom = nickname;
        this.mTo = city;
        this.mExtra = sign;
    }

    /**
     * This constructor leaves mExtra null, so if the data argument is null or empty, the first
     * branch of getPostParams passes a null extra.
     */
    public GeneralRequest(String url, int from, String text, String data) {
        this.mUrl = url;
        this.mFrom = text;
        this.mTo = data;
        this.mType = from;
    }


    @Override
    public Response<LoginResponse> parseNetworkResponse(final NetworkResponse response) {
        final byte[] data = response.data;
        LoginResponse obj = null;
        try {
            obj = ApiHelper.parseLoginResponse(data, true);
        } catch (ApiError e) {
            e.printStackTrace();
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");
        // Example: five-argument form with city "" takes this branch and sends sign as the extra
        // with an empty third value, while a non-empty city takes the else branch with an empty
        // extra.
        if (null == mTo || "".equals(mTo)) {
            final String signdata = ApiHelper.buildTypedRequestJson(mType, mFrom, "", mUrl, mExtra).toString();
            final String signcrypt = "1";
            // Because signcrypt is fixed at "1", the data field always holds DataCipher.encrypt of
            // the JSON text.
            params.put("data", "1".equals(signcrypt) ? DataCipher.encrypt(signdata) : signdata);
        } else {
            final String data = ApiHelper.buildTypedRequestJson(mType, mFrom, mTo, mUrl, "").toString();
            final String crypt = "1";
            params.put("data", "1".equals(crypt) ? DataCipher.encrypt(data) : data);
        }
        params.put("shandle", "1");
        return params;

    }

}
