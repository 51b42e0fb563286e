/*
 * Decodes a user page reply: a result object, the UserProfile, three separate lists (RushOrder
 * entries, DynamicInfo entries, VideoUseInfo entries) and two counts. Gson fills every field from
 * its own key, and no field is derived from another.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.DynamicInfo;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoUseInfo;

import java.util.List;

public class UserDetailResponse extends BaseResponse {

    @SerializedName ("result")
    ApiResult mResult;
    @SerializedName ("userInfo")
    UserProfile mUserInfo;
    @SerializedName ("customList")
    List<RushOrder> mCustomList;
    @SerializedName ("newsList")
    List<DynamicInfo> mDynamicList;

    /**
     * mCount comes straight from the "count" key; nothing here ties it to the size of any list.
     */
    @SerializedName ("count")
    int mCount;

    @SerializedName ("videoUseList")
    List<VideoUseInfo> mSkillDetailBeans;

    /**
     * This count is independent of mSkillDetailBeans: for example, the JSON could send a
     * videoUseCount of 12 with only 5 entries in videoUseList, and both values would be kept as
     * sent.
     */
    @SerializedName ("videoUseCount")
    int mVideoUseCount;

    public ApiResult getResult() {
        return mResult;
    }

    public UserProfile getUserInfo() {
        return mUserInfo;
    }

    public List<RushOrder> getCustomList() {
        return mCustomList;
    }

    public List<DynamicInfo> getDynamicList() {
        return mDynamicList;
    }

    public int getCount() {
        return mCount;
    }


    public List<VideoUseInfo> getSkillDetailBeans() {
        return mSkillDetailBeans;
    }

    public int getVideoUseCount() {
        return mVideoUseCount;
    }
}
