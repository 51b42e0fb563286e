/*
 * Holds one chat message parsed by Gson: its text content, creation time, id, and the sending and
 * receiving users as nested UserProfile objects, with plain getters and setters and no logic.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

public class ChatMessage2 extends BaseResponse {
    @SerializedName("content")
    String mContent;
    @SerializedName("createTime")
    long mCreateTime;
    @SerializedName("fromUserInfo")
    UserProfile mFromUserInfo;
    /**
     * Unlike the long ids in the other classes here, this "ide" value is kept as a String.
     */
    @SerializedName("ide")
    String mId;
    @SerializedName("toUserInfo")
    UserProfile mToUserInfo;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public UserProfile getFromUserInfo() {
        return mFromUserInfo;
    }

    public void setFromUserInfo(UserProfile fromUserInfo) {
        this.mFromUserInfo = fromUserInfo;
    }

    public UserProfile getToUserInfo() {
        return mToUserInfo;
    }

    public void setToUserInfo(UserProfile toUserInfo) {
        this.mToUserInfo = toUserInfo;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }
}
