/*
 * Gson-mapped response with a result header, a reward id and a consumer id; both ids stay 0 when
 * their keys are missing.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

public class RewardResponse extends BaseResponse {

	@SerializedName("result")
	ApiResult mResult;

	@SerializedName("rewardId")
	long mRewardId;

	@SerializedName("consumerId")
	long mConsumerId;

	public ApiResult getResult() {
		return mResult;
	}

	public long getRewardId() {
		return mRewardId;
	}

	public long getConsumerId() {
		return mConsumerId;
	}

}
