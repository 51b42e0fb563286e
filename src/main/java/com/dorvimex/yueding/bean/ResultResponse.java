/*
 * Gson-mapped response that carries only an ApiResult read from the "result" key.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

public class ResultResponse extends BaseResponse {

	@SerializedName("result")
	private ApiResult mResult;

	public ApiResult getResult() {
		return mResult;
	}
}
