/*
 * Carries the outcome of a vote: the result status, a vote count and rank, a user vote text, the
 * guard user's profile with their vote count, and the user's total votes. Each int is 0 and each
 * object null when its key is absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;

/**
 * vote response
 */

public class VoteResponse extends BaseResponse {
    @SerializedName("result")
    ApiResult mResult;

    @SerializedName("voteCount")
    int mVoteCount;

    @SerializedName("voteRank")
    int mVoteRank;

    @SerializedName("userVoteStr")
    String mUserVoteStr;

    /**
     * Parsed as a full UserProfile from "guardUserInfo".
     */
    @SerializedName("guardUserInfo")
    UserProfile mGuardUserInfo;

    @SerializedName("guardVoteCount")
    int mGuardVoteCount;

    @SerializedName("userAllVoteCount")
    int mUserAllVoteCount;

    public ApiResult getResult() {
        return mResult;
    }

    public int getVoteCount() {
        return mVoteCount;
    }

    public int getVoteRank() {
        return mVoteRank;
    }

    public String getUserVoteStr() {
        return mUserVoteStr;
    }

    public UserProfile getGuardUserInfo() {
        return mGuardUserInfo;
    }

    public int getGuardVoteCount() {
        return mGuardVoteCount;
    }

    public int getUserAllVoteCount() {
        return mUserAllVoteCount;
    }
}
