/*
 * Holds one set of income counters: total, actual, custom, gift, reward, official reward and
 * completed custom orders, plus a creation time. IncomeSummary uses this same type for its
 * all-time, daily, weekly and per-month figures. Each counter is an independent int read from its
 * JSON key; the class computes nothing, so mAllCount is not derived from the others and may not
 * equal their sum. Absent keys leave 0.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;

public class EarningStat extends BaseResponse implements Serializable {

    /**
     * Plain int counters; values beyond the int range cannot be held here.
     */
    @SerializedName("allCount")
    private int mAllCount;
    @SerializedName("actualCount")
    private int mActualCount;
    @SerializedName("customCount")
    private int mCustomCount;
    @SerializedName("giftCount")
    private int mGiftCount;
    @SerializedName("rewardCount")
    private int mRewardCount;
    @SerializedName("officeReward")
    private int mOfficeReward;
    @SerializedName("doneCustom")
    private int mDoneCustom;
    /**
     * Stored as a long, as are the other createTime fields in this package.
     */
    @SerializedName("createTime")
    private long mCreateTime;

    public int getAllCount() {
        return mAllCount;
    }

    public void setAllCount(int allCount) {
        this.mAllCount = allCount;
    }

    public int getActualCount() {
        return mActualCount;
    }

    public void setActualCount(int actualCount) {
        this.mActualCount = actualCount;
    }

    public int getCustomCount() {
        return mCustomCount;
    }

    public void setCustomCount(int customCount) {
        this.mCustomCount = customCount;
    }

    public int getGiftCount() {
        return mGiftCount;
    }

    public void setGiftCount(int giftCount) {
        this.mGiftCount = giftCount;
    }

    public int getRewardCount() {
        return mRewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.mRewardCount = rewardCount;
    }

    public int getOfficeReward() {
        return mOfficeReward;
    }

    public void setOfficeReward(int officeReward) {
        this.mOfficeReward = officeReward;
    }

    public int getDoneCustom() {
        return mDoneCustom;
    }

    public void setDoneCustom(int doneCustom) {
        this.mDoneCustom = doneCustom;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }
}
