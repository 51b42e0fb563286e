/*
 * Describes one entry in a competition ranking: the ranked user and video, vote count, numeric
 * rank and rank text, the parent CompetitionInfo, review status and reason, share texts, reward
 * fee, a guard user with that user's vote count, and a user-to-video count. Gson fills all fields
 * from JSON. Five setters let the rank number, vote count, user-to-video count, guard vote count
 * and guard user change after parsing; the rest keep their parsed values.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;

public class RankInfo extends BaseResponse implements Serializable {
    /**
     * Same three codes as in CompetitionInfo, compared here against mStatus; a missing "status"
     * key reads as AUDITING_UNDERWAY.
     */
    public static final int AUDITING_NO_PASS = -1;
    public static final int AUDITING_UNDERWAY = 0;
    public static final int AUDITING_PASS = 1;

    @SerializedName("userInfo")
    private UserProfile mUserInfo;
    @SerializedName("videoInfo")
    private VideoInfo mVideoInfo;
    @SerializedName("voteCount")
    private int mVoteCount;
    @SerializedName("rankNum")
    private int mRankNum;
    /**
     * The rank text is a separate server value; setRankNum does not update it, so after a local
     * change the two can differ.
     */
    @SerializedName("rankStr")
    private String mRankStr;

    /**
     * Parsed from the nested "competitionInfo" object, or null when that key is absent.
     */
    @SerializedName("competitionInfo")
    private CompetitionInfo mCompetitionInfo;

    @SerializedName("status")
    private int mStatus;
    @SerializedName("joinUserInfo")
    private UserProfile mJoinUserInfo;
    @SerializedName("reason")
    private String mReason;
    @SerializedName("sharePic")
    private String mSharePic;
    @SerializedName("shareTitle")
    private String mShareTitle;
    @SerializedName("shareComment")
    private String mShareComment;
    @SerializedName("rewardFee")
    private int mRewardFee;
    /**
     * The guard user and guard vote count are set independently, so updating one leaves the other
     * unchanged.
     */
    @SerializedName("guardUserInfo")
    private UserProfile mGuardUserInfo;
    @SerializedName("guardVoteCount")
    private int mGuardVoteCount;
    @SerializedName("userToVideoCount")
    private int mUserToVideoCount;


    public UserProfile getUserInfo() {
        return mUserInfo;
    }

    public VideoInfo getVideoInfo() {
        return mVideoInfo;
    }

    public int getVoteCount() {
        return mVoteCount;
    }

    public int getRankNum() {
        return mRankNum;
    }

    public String getRankStr() {
        return mRankStr;
    }

    public CompetitionInfo getCompetitionInfo() {
        return mCompetitionInfo;
    }

    public int getStatus() {
        return mStatus;
    }

    public UserProfile getJoinUserInfo() {
        return mJoinUserInfo;
    }

    public String getReason() {
        return mReason;
    }

    public String getSharePic() {
        return mSharePic;
    }

    public String getShareTitle() {
        return mShareTitle;
    }

    public String getShareComment() {
        return mShareComment;
    }

    public int getRewardFee() {
        return mRewardFee;
    }

    public UserProfile getGuardUserInfo() {
        return mGuardUserInfo;
    }

    public int getGuardVoteCount() {
        return mGuardVoteCount;
    }

    public int getUserToVideoCount() {
        return mUserToVideoCount;
    }

    public void setRankNum(int rankNum) {
        this.mRankNum = rankNum;
    }

    public void setVoteCount(int voteCount) {
        this.mVoteCount = voteCount;
    }

    public void setUserToVideoCount(int count) {
        this.mUserToVideoCount = count;
    }

    public void setGuardVoteCount(int count) {
        this.mGuardVoteCount = count;
    }

    public void setGuardUserInfo(UserProfile guardUserInfo) {
        this.mGuardUserInfo = guardUserInfo;
    }
}
