/*
 * Only the "result" key is mapped, so any other order data in the reply is dropped when Gson
 * parses it.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Recharge order created by the server (PayOrderRequest); its callers read only the result header.
 */
public class PayOrderInfoBean extends BaseResponse {

	@SerializedName("result")
	ApiResult result;

	public ApiResult getResult() {
		return result;
	}
}
