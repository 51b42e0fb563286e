/*
 * Holds one review parsed by Gson: the reviewer's UserProfile, the reviewed video, a title and
 * comment, a reward picture URL, three double scores and a creation time. Getters only, so values
 * come solely from parsing or same-package code.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

public class ReviewInfo extends BaseResponse {

    @SerializedName("userInfo")
    UserProfile mUserInfoBean;
    @SerializedName("videoInfo")
    VideoInfo mVideoBean;
    @SerializedName("title")
    String mTitle;
    @SerializedName("comment")
    String mComment;
    @SerializedName("rewardPicUrl")
    String mRewardPicUrl;
    /**
     * Each score is 0.0 when its key is absent, which cannot be told apart from a real zero score.
     */
    @SerializedName("userScore")
    double mUserScore;
    @SerializedName("speedScore")
    double mSpeedScore;
    @SerializedName("skillScore")
    double mSkillScore;
    @SerializedName("createTime")
    long mCreateTime;

    public UserProfile getUserInfoBean() {
        return mUserInfoBean;
    }

    public VideoInfo getVideoBean() {
        return mVideoBean;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getComment() {
        return mComment;
    }

    public String getRewardPicUrl() {
        return mRewardPicUrl;
    }

    public double getUserScore() {
        return mUserScore;
    }

    public double getSpeedScore() {
        return mSpeedScore;
    }

    public double getSkillScore() {
        return mSkillScore;
    }

    public long getCreateTime() {
        return mCreateTime;
    }
}
