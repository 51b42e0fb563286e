/*
 * Gson fills the result header and likecount, a long, from the reply; likecount stays 0 when the
 * key is missing.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Like count after a like (VideoDetailRequest2).
 */
public class LikeResponse extends BaseResponse {

	@SerializedName("result")
	ApiResult result;

	@SerializedName("likecount")
	long likecount;

	public long getLikecount() {
		return likecount;
	}

	public ApiResult getResult() {
		return result;
	}
}
