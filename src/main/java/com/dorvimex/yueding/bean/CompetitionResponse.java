/*
 * Carries one competition page reply: the competition, the current user's profile, the ranked
 * entries, the reward text, the vote and join flags, preset comment strings and a vote toast text.
 * Gson fills the private fields from the JSON keys named in the annotations. Callers read them
 * only through getters, so nothing here can be changed after parsing.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.CompetitionInfo;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.bean2.UserProfile;

import java.util.List;

/**
 * Response to network requests
 */

public class CompetitionResponse extends BaseResponse {
    @SerializedName("result")
    private ApiResult mResult;

    @SerializedName("competitionInfo")
    private CompetitionInfo mCompetitionInfo;

    @SerializedName("userInfo")
    private UserProfile mUserInfo;

    /**
     * Filled from the "comVideoInfos" key and holds RankInfo entries.
     */
    @SerializedName("comVideoInfos")
    private List<RankInfo> mMatchVideoBeanList;

    @SerializedName("rewardStr")
    private String mRewardStr;

    /**
     * Compared with the IS_CAN_VOTE_ONE, IS_CAN_VOTE_MORE and IS_NOT_CAN_VOTE codes below; an
     * absent key leaves 0, which matches none of them.
     */
    @SerializedName("canVote")
    private int mCanVote;

    /**
     * Compared with the join codes below; as with voting, a 0 from an absent key matches no code.
     */
    @SerializedName("canJoin")
    private int mCanJoin;

    @SerializedName("comments")
    private String[] mComments;

    @SerializedName("voteToast")
    private String mVoteToast;

    public ApiResult getResult() {
        return mResult;
    }

    public CompetitionInfo getCompetitionInfo() {
        return mCompetitionInfo;
    }

    public UserProfile getUserInfo() {
        return mUserInfo;
    }

    public List<RankInfo> getMatchVideoBeanList() {
        return mMatchVideoBeanList;
    }

    public int getCanVote() {
        return mCanVote;
    }

    public int getCanJoin() {
        return mCanJoin;
    }

    /**
     * Returns the text from the "rewardStr" key.
     */
    public String getRewards() {
        return mRewardStr;
    }

    public String[] getComments() {
        return mComments;
    }

    public String getVoteToast() {
        return mVoteToast;
    }


    public final static int IS_CAN_VOTE_ONE = 1;

    public final static int IS_CAN_VOTE_MORE = 2;

    public final static int IS_NOT_CAN_VOTE = 3;

    /**
     * Has the same value 3 as IS_NOT_CAN_VOTE, so the two are told apart only by which getter the
     * value came from.
     */
    public final static int IS_NOT_CAN_JOIN = 3;

    public final static int IS_ALREADY_JOIN = 2;

    public final static int IS_CAN_JOIN = 1;
}
