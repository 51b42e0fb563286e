/*
 * Decodes a feed reply into four independent parts: a result object, video entries, UserProfile
 * entries from "starInfos", and banner actions. Gson fills each part from its own key, so any of
 * them can be null on its own while the others are present.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.bean2.UserProfile;

import java.util.List;

public class HomeResponse2 extends BaseResponse {
    @SerializedName ("result")
    ApiResult mResult;
    @SerializedName ("videoList")
    List<DetailBundle> mVideoList;
    /**
     * The field is named mStarList, but it holds UserProfile objects read from "starInfos".
     */
    @SerializedName ("starInfos")
    List<UserProfile> mStarList;
    @SerializedName ("bannerList")
    List<JumpAction> mBannerList;

    public ApiResult getResult() {
        return mResult;
    }

    public List<DetailBundle> getVideoList() {
        return mVideoList;
    }

    public List<UserProfile> getStarList() {
        return mStarList;
    }

    public List<JumpAction> getBannerList() {
        return mBannerList;
    }
}
