/*
 * Describes one competition as returned by the server: its name, description, fee, play count,
 * creation and expiry times, whether it has ended, its review status and reason, and share texts
 * and picture. Every field is private with a getter and no setter, so values come only from Gson
 * parsing, which writes private fields by reflection. The constant pairs give meaning to the
 * isExpire and status integers.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;

public class CompetitionInfo extends BaseResponse implements Serializable {
    /**
     * Compared against mIsExpire; a missing "isExpire" key leaves 0, which is neither EXPIRE nor
     * NOT_EXPIRE.
     */
    public static final int EXPIRE = 1;
    public static final int NOT_EXPIRE = 2;

    /**
     * Compared against mStatus; because AUDITING_UNDERWAY is 0, an absent "status" key reads as
     * under review.
     */
    public static final int AUDITING_NO_PASS = -1;
    public static final int AUDITING_UNDERWAY = 0;
    public static final int AUDITING_PASS = 1;

    @SerializedName("comment")
    private String mComment;
    @SerializedName("createTime")
    private long mCreateTime;
    @SerializedName("expireTime")
    private long mExpireTime;
    @SerializedName("fee")
    private int mFee;
    @SerializedName("ide")
    private long mId;
    @SerializedName("isExpire")
    private int mIsExpire; // 1 已结束 2 未结束
    @SerializedName("name")
    private String mName;
    @SerializedName("playCount")
    private int mPlayCount;

    @SerializedName("status")
    private int mStatus;
    @SerializedName("reason")
    private String mReason;
    @SerializedName("sharePic")
    private String mSharePic;
    @SerializedName("shareTitle")
    private String mShareTitle;
    @SerializedName("shareComment")
    private String mShareComment;


    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getComment() {
        return mComment;
    }

    public int getFee() {
        return mFee;
    }

    public int getPlayCount() {
        return mPlayCount;
    }

    public int getIsExpire() {
        return mIsExpire;
    }

    public long getExpireTime() {
        return mExpireTime;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public int getStatus() {
        return mStatus;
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
}
