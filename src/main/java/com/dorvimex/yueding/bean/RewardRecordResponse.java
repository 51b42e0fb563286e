/*
 * Carries the reply to a reward: the result status plus reward and consumer ids, each 0 when
 * absent. Unlike the other replies here, it has setters for every field, so code can change one
 * after parsing or build one without JSON.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

/**
 * define http response result
 */

public class RewardRecordResponse extends BaseResponse {
    @SerializedName("result")
    ApiResult mResult;

    @SerializedName("rewardId")
    long mRewardId;

    @SerializedName("consumerId")
    long mConsumerId;

    public ApiResult getResult() {
        return mResult;
    }

    public void setResult(ApiResult result) {
        mResult = result;
    }

    public long getRewardId() {
        return mRewardId;
    }

    public void setRewardId(long rewardId) {
        mRewardId = rewardId;
    }

    public long getConsumerId() {
        return mConsumerId;
    }

    public void setConsumerId(long consumerId) {
        mConsumerId = consumerId;
    }
}
