/*
 * Decodes a reply holding a result object and "rewardInfos" as RushOrder entries. Like
 * BannerResponse, it does not extend BaseResponse.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.RushOrder;

import java.util.List;

public class RewardInfoResponse {

    @SerializedName("result")
    private ApiResult result;
    @SerializedName("rewardInfos")
    private List<RushOrder> rewardInfos;

    public ApiResult getResult() {
        return result;
    }

    public List<RushOrder> getRewardInfos() {
        return rewardInfos;
    }
}
