/*
 * Volley success listener that forwards each response, with the request key fixed at construction,
 * to the loader's deliverResponse.
 */
package com.dorvimex.yueding.loader;

import com.android.volley.Response;

class ResponseSuccessListener implements Response.Listener<Object> {
	final DataLoader outer;
	final String requestKey;

	ResponseSuccessListener(DataLoader outer, String requestKey) {
		this.outer = outer;
		this.requestKey = requestKey;
	}

	@Override
	public void onResponse(Object response) {
		outer.deliverResponse(requestKey, response);
	}
}
