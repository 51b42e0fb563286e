/*
 * Holds one chat message in two layers of typing: mMsgType selects among normal message, task
 * card, system tip and user status, and for normal messages mNormalMsgType selects text, image or
 * video. Content sits in the matching field: text, a picture URL with its width and height, a
 * video id and URL, or a nested CardInfo. Most fields come from short JSON keys; two fields have
 * no annotation and are meant for local state set through setters. All setters write fields
 * directly.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;

public class MessageInfo extends BaseResponse implements Serializable {

    /**
     * Values for mMsgType.
     */
    public static final int MSG_TYPE_NORMAL = 1;
    public static final int MSG_TYPE_TASK_CARD = 2;
    public static final int MSG_TYPE_SYS_TIPS = 3;
    public static final int MSG_TYPE_USER_STATUS = 4;

    /**
     * Values for mNormalMsgType, used when mMsgType is MSG_TYPE_NORMAL.
     */
    public static final int NORMAL_TYPE_TXT = 1;
    public static final int NORMAL_TYPE_IMG = 2;
    public static final int NORMAL_TYPE_VIDEO = 3;

    @SerializedName("to")
    UserProfile mToUserBean; // 接收方
    @SerializedName("from")
    UserProfile mFromUserBean; // 发送方
    /**
     * Besides the two values in the note, MSG_TYPE_SYS_TIPS (3) and MSG_TYPE_USER_STATUS (4) also
     * apply.
     */
    @SerializedName("ty")
    int mMsgType; // 信息类型(普通消息 任务卡片) 1 普通消息 2 任务卡片
    @SerializedName("mty")
    int mNormalMsgType; // 普通信息类型 1 消息 2 图片 3 视频
    /**
     * Both stay 0 when "img_w" or "img_h" is absent, so any aspect ratio computed from them must
     * handle a zero divisor.
     */
    @SerializedName("img_w")
    int mPicWidth; // 图片宽
    @SerializedName("img_h")
    int mPicHeight; // 图片高
    @SerializedName("txt")
    String mMsgTxt; // 文本信息
    @SerializedName("pic")
    String mPicUrl; // 图片url
    @SerializedName("videoid")
    long mVideoId;
    /**
     * The "createTime" key is exposed through getMsgDate and setMsgDate.
     */
    @SerializedName("createTime")
    long mMsgDate;
    @SerializedName("card")
    CardInfo mCardBean;
    @SerializedName("videourl")
    String mVideoUrl; // 视频url
    /**
     * The "status" key is stored here and read by getFromStatus.
     */
    @SerializedName("status")
    int mFromStatus; // 发送方信息状态
    int mIsNeedResend; // 是否需要重新发送
    int mShowCardStatus; // 任务卡片显示状态

    public UserProfile getFromUserBean() {
        return mFromUserBean;
    }

    public UserProfile getToUserBean() {
        return mToUserBean;
    }

    public int getMsgType() {
        return mMsgType;
    }

    public int getNormalMsgType() {
        return mNormalMsgType;
    }

    public int getPicWidth() {
        return mPicWidth;
    }

    public int getPicHeight() {
        return mPicHeight;
    }

    public String getMsgTxt() {
        return mMsgTxt;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public long getVideoId() {
        return mVideoId;
    }

    public long getMsgDate() {
        return mMsgDate;
    }

    public CardInfo getCardBean() {
        return mCardBean;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public int getFromStatus() {
        return mFromStatus;
    }

    public int getIsNeedResend() {
        return mIsNeedResend;
    }

    public int getShowCardStatus() {
        return mShowCardStatus;
    }

    public void setFromUserBean(UserProfile fromUserBean) {
        this.mFromUserBean = fromUserBean;
    }

    public void setToUserBean(UserProfile toUserBean) {
        this.mToUserBean = toUserBean;
    }

    public void setMsgType(int msgType) {
        this.mMsgType = msgType;
    }

    public void setNormalMsgType(int normalMsgType) {
        this.mNormalMsgType = normalMsgType;
    }

    public void setPicWidth(int picWidth) {
        this.mPicWidth = picWidth;
    }

    public void setPicHeight(int picHeight) {
        this.mPicHeight = picHeight;
    }

    public void setMsgTxt(String msgTxt) {
        this.mMsgTxt = msgTxt;
    }

    public void setPicUrl(String picUrl) {
        this.mPicUrl = picUrl;
    }

    public void setVideoId(long videoId) {
        this.mVideoId = videoId;
    }

    public void setMsgDate(long msgDate) {
        this.mMsgDate = msgDate;
    }

    public void setCardBean(CardInfo cardBean) {
        this.mCardBean = cardBean;
    }

    public void setVideoUrl(String videoUrl) {
        this.mVideoUrl = videoUrl;
    }

    public void setFromStatus(int fromStatus) {
        this.mFromStatus = fromStatus;
    }

    public void setIsNeedResend(int isNeedResend) {
        this.mIsNeedResend = isNeedResend;
    }

    public void setShowCardStatus(int showCardStatus) {
        this.mShowCardStatus = showCardStatus;
    }
}
