/*
 * Volley error listener that pairs each failure with the request key it was built for and passes
 * both to the loader's deliverError.
 */
package com.dorvimex.yueding.loader;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResponseErrorListener implements Response.ErrorListener {
		final DataLoader outer;
		final String requestKey;

		ResponseErrorListener(DataLoader outer, String requestKey) {
			this.outer = outer;
			this.requestKey = requestKey;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			outer.deliverError(requestKey, error);
		}
	}
