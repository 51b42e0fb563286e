/*
 * Runs a search through an encrypted POST and parses the reply into an OrderResponse. Every input
 * (keyword, page number, the BookOrder filter, session, page size and sort type) goes to
 * ApiHelper.buildSearchParams in one call. The JSON it returns is encrypted into the "data" field.
 * No token field is kept. Parse exceptions become a VolleyError.
 */
package com.dorvimex.yueding.net.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dorvimex.yueding.bean.OrderResponse;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.login.LoginSession;
import com.dorvimex.yueding.loader.ApiHelper;
import com.dorvimex.yueding.loader.DataCipher;
import com.dorvimex.yueding.loader.JsonPostRequest;

import java.util.HashMap;
import java.util.Map;

public class SearchRequest implements JsonPostRequest.RequestDelegate<OrderResponse> {

	static final String TAG = SearchRequest.class.getSimpleName();

	private final LoginSession loginUser;
	private final String keyword;
	private final int pageNo;
	private final int pageSize;
	private final BookOrder searchParams;
	private final int sortType;

	/**
	 * The constructor only stores values. Its parameter order differs from the order later passed
	 * to buildSearchParams, so check positions when adding arguments.
	 */
	public SearchRequest(String keyword, int pageNo,BookOrder searchParams,LoginSession loginUser,int pageSize,int sorttype) {
		this.keyword = keyword;
		this.searchParams = searchParams;
		this.loginUser = loginUser;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.sortType = sorttype;
	}

	@Override
	public Response<OrderResponse> parseNetworkResponse(NetworkResponse response) {
		byte[] data = response.data;
		OrderResponse orderResponse = null;
		try {
			orderResponse = (OrderResponse) ApiHelper.parseBean(data, true, OrderResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			// A parse exception becomes a VolleyError rather than a success with null.
			return Response.error(new VolleyError(" return not ResultHeaderBean obj"));
		}
		return Response.success(orderResponse, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	public Map<String, String> getPostParams() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("handle", "1");
		String contentStr = ApiHelper.buildSearchParams(keyword, pageNo,searchParams,loginUser,pageSize, sortType).toString();
		// Always true, so the search JSON is always encrypted.
		if ("1".equals("1")) {
			contentStr = DataCipher.encrypt(contentStr);
		}
		param.put("data", contentStr);
		param.put("shandle", "1");
		return param;
	}

}
