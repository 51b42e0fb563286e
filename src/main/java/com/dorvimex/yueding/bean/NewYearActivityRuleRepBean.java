/*
 * Gson reads only the "result" key here, so getResult returns null when the reply lacks it.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Reply that carries only the result header that its callers read.
 */
public class NewYearActivityRuleRepBean extends BaseResponse {

	@SerializedName("result")
	ApiResult result;

	public ApiResult getResult() {
		return result;
	}
}
