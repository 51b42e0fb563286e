/*
 * Gson fills the result header and playcount, an int, from the reply; playcount stays 0 when the
 * key is absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Play count after a play is recorded (VideoPlayRecordRequest).
 */
public class PlayCountResponse extends BaseResponse {

	@SerializedName("result")
	ApiResult result;

	@SerializedName("playcount")
	int playcount;

	public int getPlaycount() {
		return playcount;
	}

	public ApiResult getResult() {
		return result;
	}
}
