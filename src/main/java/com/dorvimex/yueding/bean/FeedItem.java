/*
 * Describes one feed post: its id, type, action type and value, optional video info, three video
 * picture sizes, a picture URL, comment text, like count and creation time. Gson fills it from
 * JSON, and the setters let code build or change a post outside parsing. It extends BaseResponse
 * and implements Serializable; serializing one with a VideoInfo set also needs VideoInfo to be
 * Serializable.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.VideoInfo;

import java.io.Serializable;

/**
 * news feed item
 */

public class FeedItem extends BaseResponse implements Serializable {
    /**
     * Filled from the JSON key "ide", not "id".
     */
    @SerializedName("ide")
    long mId;

    @SerializedName("type")
    int mType;

    @SerializedName("actionType")
    int mActionType;

    @SerializedName("actionValue")
    String mActionValue;

    @SerializedName("videoInfo")
    VideoInfo mVideoInfo;

    @SerializedName("videoSmallPic")
    String mVideoSmallPic;

    @SerializedName("videoMidPic")
    String mVideoMidPic;

    @SerializedName("videoBigPic")
    String mVideoBigPic;

    @SerializedName("picUrl")
    String mPicUrl;

    @SerializedName("comment")
    String mComment;

    @SerializedName("likeCount")
    int mLikeCount;

    @SerializedName("createTime")
    long mCreateTime;

    public long getId() {
        return mId;
    }

    public String getComment() {
        return mComment;
    }

    public VideoInfo getVideoBean() {
        return mVideoInfo;
    }

    public String getVideoSmallPic() {
        return mVideoSmallPic;
    }

    public String getVideoMidPic() {
        return mVideoMidPic;
    }

    public String getVideoBigPic() {
        return mVideoBigPic;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    /**
     * There is no setter for type, like count, action type or action value, so on an item built in
     * code these stay 0 or null.
     */
    public int getType() {
        return mType;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public int getActionType() {
        return mActionType;
    }

    public String getActionValue() {
        return mActionValue;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    /**
     * Sets the creation time that getCreateTime reads.
     */
    public void setCreatTime(long createTime) {
        this.mCreateTime = createTime;
    }

    /**
     * Writes the same field that getPicUrl reads.
     */
    public void setPictureUrl(String pictureUrl) {
        this.mPicUrl = pictureUrl;
    }

    public void setVideoBigPic(String videoBigPic) {
        this.mVideoBigPic = videoBigPic;
    }

    public void setVideoMidPic(String videoMidPic) {
        this.mVideoMidPic = videoMidPic;
    }

    public void setVideoSmallPic(String videoSmallPic) {
        this.mVideoSmallPic = videoSmallPic;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.mVideoInfo = videoInfo;
    }

    /**
     * Writes the comment field that getComment reads.
     */
    public void setVideoComment(String videoComment) {
        this.mComment = videoComment;
    }

    public void setId(long mId) {
        this.mId = mId;
    }
}
