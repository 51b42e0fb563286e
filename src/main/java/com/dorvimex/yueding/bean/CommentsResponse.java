/*
 * Gson-mapped response carrying an ApiResult under "result" and an array of strings under
 * "comments", each returned by a getter.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

public class CommentsResponse extends BaseResponse {

	@SerializedName("result")
	private ApiResult mResult;

	@SerializedName("comments")
	private String[] mCommetns;

	public ApiResult getResult() {
		return mResult;
	}

	public String[] getCommetns() {
		return mCommetns;
	}

}
