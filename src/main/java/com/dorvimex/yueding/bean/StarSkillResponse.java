/*
 * Decodes a reply holding a result object, a list of UserProfile entries, a list of VideoUseInfo
 * entries and a count. Each is filled from its own key, so any part may be null or 0 on its own.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoUseInfo;

import java.util.List;

public class StarSkillResponse extends BaseResponse {
    @SerializedName ("result")
    ApiResult mResult;
    @SerializedName ("starInfos")
    List<UserProfile> mStarList;
    @SerializedName ("videoUseInfos")
    List<VideoUseInfo> mStarSkillDetailList;
    /**
     * mCount is taken from the JSON as sent and is not computed from either list, so it can differ
     * from their sizes.
     */
    @SerializedName ("count")
    int mCount;

    public ApiResult getResult() {
        return mResult;
    }

    public List<UserProfile> getStarList() {
        return mStarList;
    }

    public List<VideoUseInfo> getStarSkillDetailList() {
        return mStarSkillDetailList;
    }

    public int getCount() {
        return mCount;
    }
}
