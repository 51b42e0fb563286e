/*
 * Posts a comment text for one video in one competition, and reads the reply as a
 * ResultHeaderBean. The constructor only stores the inputs. getPostParams merges them into the
 * JSON from ApiHelper.buildRequestJson, encrypts the JSON text with DataCipher and returns it in a
 * form map under data, alongside fixed handle and shandle entries. parseNetworkResponse maps the
 * response body through ApiHelper.parse.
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

public class CompetitionCommentRequest extends BaseResponse implements RequestDelegate<ResultHeaderBean>{
    private String mUrl;
    private LoginSession mLoginInfo;
    /**
     * The ids are longs and are written as JSON numbers, so a competitionId of 42 is serialised as
     * 42, not as the string "42".
     */
    private long mCompetitionId;
    private long mVideoId;
    private String mContent;
    public CompetitionCommentRequest(String url, LoginSession loginInfo, long competitionId, long videoId, String content){
        super();
        mUrl = url;
        mLoginInfo = loginInfo; mCompetitionId = competitionId; mVideoId = videoId; mContent = content;
    }

    @Override
    public Response<ResultHeaderBean> parseNetworkResponse(NetworkResponse response) {
        byte[] data = response.data;
        ResultHeaderBean bean = null;
        try {
            bean = ApiHelper.parse(data, true, ResultHeaderBean.class);
        } catch (Exception ex) {
            ex.printStackTrace();
            return Response.error(new VolleyError(" return not ResultHeaderBeanWrap obj"));
        }
        return Response.success(bean, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map<String, String> getPostParams() {
        String data;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("handle", "1");

        JSONObject json = ApiHelper.buildRequestJson(mUrl, String.valueOf(mLoginInfo.getUserId()), mLoginInfo.getToken(), "");
        try{
            json.put("competitionId", mCompetitionId);
            // The puts run in the order competitionId, content, videoId, and a JSONException on
            // one of them skips those after it while the request is still built. A null content
            // removes the key instead of sending a JSON null.
            json.put("content", mContent);
            json.put("videoId", mVideoId);
        }catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = json.toString();
        data = "1".equals("1") ? DataCipher.encrypt(jsonString) : jsonString;
        params.put("data", data);
        params.put("shandle", "1");
        return params;
    }
}
