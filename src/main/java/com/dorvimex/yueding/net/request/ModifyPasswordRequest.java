/*
 * Sends an old and a new password in a session-signed POST and parses the reply into a
 * ResultResponse. Both passwords go into the JSON from ApiHelper.buildRequestJson under oldpwd and
 * pwd. The whole text is then encrypted into the data form field, so neither password goes out as
 * plain text in the form. A failed parse of the reply reaches Volley as an error.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.bean.ResultResponse;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;
import com.dorvimex.yueding.login.LoginSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ModifyPasswordRequest extends BaseResponse implements JsonPostRequest.RequestDelegate<ResultResponse> {
    private String mOldPwd;
    private String mPwd;
    private LoginSession mLoginInfo;
    private String mUrl;

    public ModifyPasswordRequest(String url, LoginSession loginInfo, String oldPwd, String newPwd) {
        this.mOldPwd = oldPwd;
        this.mPwd = newPwd;
        this.mLoginInfo = loginInfo;
        this.mUrl = url;
    }


    @Override
    public Response<ResultResponse> parseNetworkResponse(final NetworkResponse response) {
        final byte[] data = response.data;
        ResultResponse obj = null;
        try {
            // Any exception while parsing returns a VolleyError right away, so the success
            // listener only sees objects that parsed without throwing.
            obj = ApiHelper.parseResponse(data, true, ResultResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            VolleyError error = new VolleyError(" can't parser to ModifyPasswordRepParser obj");
            return Response.error(error);
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");
        final JSONObject jsonObject = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
        try {
            // With Android's org.json, putting a null value removes the key, so a null password
            // leaves that key out of the body instead of sending null.
            jsonObject.put("oldpwd", mOldPwd);
            jsonObject.put("pwd", mPwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String data = jsonObject.toString();
        final String crypt = "1";
        // Since crypt is the constant "1", the JSON holding both passwords is always passed
        // through DataCipher.encrypt before it is placed in the form.
        params.put("data", "1".equals(crypt) ? DataCipher.encrypt(data) : data);
        params.put("shandle", "1");
        return params;

    }
}
