/*
 * Requests the task cards for one star id and decodes the reply as a SayHelloResponse. The three
 * constructor values are final, so each call to getPostParams builds the same body: the credential
 * JSON from ApiHelper with "starId" added, encrypted by DataCipher and placed under "data" with
 * the fixed flags. parseNetworkResponse reports decoding failures as a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.SayHelloResponse;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StarTaskCardListRequest implements JsonPostRequest.RequestDelegate<SayHelloResponse> {

	private final String url;
	private final LoginSession loginInfo;
	private final long starId;

	public StarTaskCardListRequest(String url, LoginSession loginInfo, long starId) {
		this.url       = url;
		this.loginInfo = loginInfo;
		this.starId    = starId;
	}

	/**
	 * The success path pairs the decoded object with cache headers parsed from the response; every
	 * exception falls into the error path.
	 */
	@Override
	public Response<SayHelloResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] jsonByte = response.data;
		SayHelloResponse rs = null;
		try {
			rs = (SayHelloResponse) ApiHelper.parseResponse(jsonByte, true, SayHelloResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return Response.error(new VolleyError(" can't parser to StarTaskCardListRepParser obj"));
		}

		return Response.success(rs, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("handle", "1");

		// Session user id and token are read fresh each time this method runs.
		JSONObject object = ApiHelper.buildRequestJson(url, String.valueOf(loginInfo.getUserId()), loginInfo.getToken(), "");
		try {
			// A long id, written as a JSON number; 0 or negative values are sent without a check.
			object.put("starId", starId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String dataStr = object.toString();
		// The JSON is always encrypted, since the condition is constant.
		dataStr = 1 == 1 ? DataCipher.encrypt(dataStr) : dataStr;
		params.put("data", dataStr);
		params.put("shandle", "1");
		return params;
	}
}
