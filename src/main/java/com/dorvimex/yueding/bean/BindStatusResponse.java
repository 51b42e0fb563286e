/*
 * Gson fills this object from a bind-status reply alongside whatever BaseResponse carries. If a
 * key is missing from the JSON, its field keeps the Java default, so mStatus and mIsNeedBind read
 * 0 and the object fields read null.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoTag;

public class BindStatusResponse extends BaseResponse {

    @SerializedName ("result")
    ApiResult mResult;
    @SerializedName ("status")
    int mStatus;
    @SerializedName ("reason")
    String mReason;
    /**
     * isNeedBind arrives as an int, not a boolean, and the class does not define which values mean
     * yes, so callers compare the raw number.
     */
    @SerializedName ("isNeedBind")
    int mIsNeedBind;
    // follow is for bindstatus
    @SerializedName ("userInfo")
    UserProfile mUserInfo;
    @SerializedName ("sayHellowTag")
    VideoTag mSayHellowTag;

    public ApiResult getResult() {
        return mResult;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getReason() {
        return mReason;
    }

    public int getIsNeedBind() {
        return mIsNeedBind;
    }

    public UserProfile getUserInfo() {
        return mUserInfo;
    }

    public VideoTag getSayHellowTag() {
        return mSayHellowTag;
    }
}
