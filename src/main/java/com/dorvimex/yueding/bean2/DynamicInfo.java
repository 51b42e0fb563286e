/*
 * Holds one feed entry parsed by Gson, combining a comment, a picture URL, a nested VideoInfo, a
 * content type, an action type with its string value, and a creation time. Getters and setters
 * pass values straight through with no validation, so nothing ties mType to which of the picture
 * or video fields is filled.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

public class DynamicInfo extends BaseResponse {

    /**
     * Values expected in mType; an absent "type" key leaves 0, which matches neither.
     */
    public static final int TYPE_PIC = 1;
    public static final int TYPE_VIDEO = 2;

    /**
     * The server key "ide" supplies this entry's id.
     */
    @SerializedName("ide")
    long mDynamicId;
    @SerializedName("comment")
    String mComment;
    @SerializedName("videoInfo")
    VideoInfo mVideoBean;
    @SerializedName("picUrl")
    String mPicUrl;
    @SerializedName("type")
    int mType;
    /**
     * The action is a numeric type paired with a value kept as a string; no constants for the type
     * are defined here.
     */
    @SerializedName("actionType")
    int mActionType;
    @SerializedName("actionValue")
    String mActionValue;
    @SerializedName("createTime")
    long mCreateTime;

    public long getDynamicId() {
        return mDynamicId;
    }

    public void setDynamicId(long dynamicId) {
        this.mDynamicId = dynamicId;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        this.mComment = comment;
    }

    public VideoInfo getVideoBean() {
        return mVideoBean;
    }

    public void setVideoBean(VideoInfo videoBean) {
        this.mVideoBean = videoBean;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void setPicUrl(String picUrl) {
        this.mPicUrl = picUrl;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public int getActionType() {
        return mActionType;
    }

    public void setActionType(int actionType) {
        this.mActionType = actionType;
    }

    public String getActionValue() {
        return mActionValue;
    }

    public void setActionValue(String actionValue) {
        this.mActionValue = actionValue;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }
}
