/*
 * Describes one reward entry: a user, two server-supplied counts and a list of RushOrder entries.
 * The nested RewardList wraps a page of these entries with its own result object and location
 * value, so Gson builds RewardSummary objects as the elements of RewardList.rewardList.
 * RewardSummary itself has no "result" field; a list reply carries its result only on the wrapper.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;

import java.util.List;

public class RewardSummary extends BaseResponse {

    @SerializedName ("userInfo")
    UserProfile mUserInfo;
    @SerializedName ("rewardFeeCount")
    int mRewardFeeCount;
    @SerializedName ("rewardCount")
    int mRewardCount;

    public UserProfile getUserInfo() {
        return mUserInfo;
    }

    /**
     * The getter is named "Total" but returns mRewardFeeCount, read from "rewardFeeCount", without
     * any summing.
     */
    public int getRewardFeeTotal() {
        return mRewardFeeCount;
    }

    public int getRewardCount() {
        return mRewardCount;
    }

    @SerializedName ("customList")
    List<RushOrder> mCustomList;

    public List<RushOrder> getCustomList() {
        return mCustomList;
    }

    /************
     * follow is for rewardlist
     *********************/

    public static class RewardList {
        /**
         * RewardList does not extend BaseResponse or RewardSummary; it is a separate wrapper whose
         * list elements are decoded by RewardSummary's own field mappings.
         */
        @SerializedName ("result")
        ApiResult result;
        @SerializedName ("location")
        int location;
        @SerializedName ("rewardList")
        List<RewardSummary> rewardList;

        public ApiResult getResult() {
            return result;
        }

        public List<RewardSummary> getRewardList() {
            return rewardList;
        }

        public int getLocation() {
            return location;
        }
    }

}
