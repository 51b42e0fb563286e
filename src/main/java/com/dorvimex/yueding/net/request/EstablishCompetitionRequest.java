/*
 * Builds the POST that either creates a competition or targets an existing one, and parses the
 * reply into a ResultHeaderBean. The isEstablish flag picks the mode. When it is true, only name,
 * comment and fee go into the JSON. When it is false, the competitionId is added as well. The
 * fields are set only by the constructor and are read in getPostParams.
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

import org.json.JSONException;
import org.json.JSONObject;

public class EstablishCompetitionRequest extends BaseResponse implements RequestDelegate<ResultHeaderBean> {

    private String mUrl;
    private LoginSession mLoginBean;
    private String mName;
    private String mComment;
    private int mFee;
    /**
     * The true initializer is always replaced, because the only constructor assigns the
     * isEstablish argument.
     */
    private boolean mIsEstablish = true;
    /**
     * Read only when mIsEstablish is false; in the other mode, whatever value was passed is never
     * sent.
     */
    private long mCompetitionId;

    public EstablishCompetitionRequest(String url, LoginSession loginBean, long competitionId, String name, String comment, int fee, boolean isEstablish) {
        mUrl = url;
        mLoginBean = loginBean;
        mName = name;
        mComment = comment;
        mFee = fee;
        mCompetitionId = competitionId;
        mIsEstablish = isEstablish;
    }

    @Override
    public Response<ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] bytes = response.data;
        ResultHeaderBean obj;
        try {
            obj = ApiHelper.parseResponse(bytes, true, ResultHeaderBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Parse failures of every kind end here with a fixed message and no cause attached.
            return Response.error(new VolleyError(" can't parser to EstablishCompetitionRepParser obj"));
        }
        return Response.success(obj, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        Map<String, String> params = new HashMap<>();
        params.put("handle", "1");

        JSONObject jsonObject = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginBean.getUserId()), mLoginBean.getToken(), "");
        try {
            // For example, isEstablish true with name "A", comment "B" and fee 10 yields only the
            // keys name, comment and fee. The same call with false and competitionId 7 also adds
            // "competitionId":7.
            if(!mIsEstablish){
                jsonObject.put("competitionId", mCompetitionId);
            }
            // All the puts share one try block. If one throws, the keys after it are skipped,
            // while those already put stay in the payload.
            jsonObject.put("name", mName);
            jsonObject.put("comment", mComment);
            jsonObject.put("fee", mFee);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonObject.toString();
        // This test always holds, so the payload is always encrypted before it goes into "data".
        if ("1".equals("1"))
            jsonString = DataCipher.encrypt(jsonString);
        params.put("data", jsonString);
        params.put("shandle", "1");
        return params;
    }
}
