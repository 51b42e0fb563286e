/*
 * Carries the call settings that Gson decodes from the server: a gift list, a per-minute coin
 * charge, timing values and several prompt strings. Unlike the read-only classes in this package,
 * it has setters for every field, so code can build or change an instance after parsing. It
 * implements Serializable, so a filled instance can be passed whole through Java serialization.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.ShopItem;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes mResult and each gift-list element, so ApiResult and ShopItem
 * must be serializable too, or writeObject fails with NotSerializableException.
 */
public class CallConfigResponse extends BaseResponse implements Serializable {

    @SerializedName ("result")
    ApiResult mResult;
    @SerializedName ("giftList")
    List<ShopItem> mGiftList;
    @SerializedName ("matchTime")
    int mMatchTime;
    @SerializedName ("coinPerMin")
    int mCoinPerMin; //扣费，云币/分钟
    @SerializedName ("rechargeWaitTime")
    int mRechargeWaitTime; //充值等待次数
    /**
     * The Java field name and the JSON key differ here (mFreeTimeTip reads "giveComment"). Only
     * the annotation string drives the mapping, so renaming the field is harmless, but editing the
     * string changes which key fills it.
     */
    @SerializedName ("giveComment")
    String mFreeTimeTip; //免费充值期间提示语
    /**
     * Gson reads a JSON array of strings into this; if "matchComments" is absent, getMatchTips()
     * returns null rather than an empty array.
     */
    @SerializedName ("matchComments")
    String[] mMatchTips; //匹配等待提示语列表
    @SerializedName ("freeComment")
    String mFreeTimeFinishTip; //充值等待完成提示语
    /**
     * A plain server int; the class applies no unit or range check, and an absent key gives 0.
     */
    @SerializedName ("freeTime")
    int mFreeTime;

    @SerializedName ("lackMoneyComment")  //通话中补充货币提示语
    String mLackMoneyComment;

    public ApiResult getResult() {
        return mResult;
    }

    public List<ShopItem> getGiftList() {
        return mGiftList;
    }

    public int getMatchTime() {
        return mMatchTime;
    }

    public int getCoinPerMin() {
        return mCoinPerMin;
    }

    public int getRechargeWaitTime() {
        return mRechargeWaitTime;
    }

    public String getFreeTimeTip() {
        return mFreeTimeTip;
    }

    public String[] getMatchTips() {
        return mMatchTips;
    }

    public String getFreeTimeFinishTip() {
        return mFreeTimeFinishTip;
    }

    public int getFreeTime() {
        return mFreeTime;
    }

    public String getLackMoneyComment() {
        return mLackMoneyComment;
    }

    /**
     * The setters store exactly what they receive and do no validation, so a null list or a
     * negative charge is kept as given.
     */
    public void setResult(ApiResult mResult) {
        this.mResult = mResult;
    }

    public void setGiftList(List<ShopItem> mGiftList) {
        this.mGiftList = mGiftList;
    }

    public void setMatchTime(int mMatchTime) {
        this.mMatchTime = mMatchTime;
    }

    public void setCoinPerMin(int mCoinPerMin) {
        this.mCoinPerMin = mCoinPerMin;
    }

    public void setRechargeWaitTime(int mRechargeWaitTime) {
        this.mRechargeWaitTime = mRechargeWaitTime;
    }

    public void setFreeTimeTip(String mFreeTimeTip) {
        this.mFreeTimeTip = mFreeTimeTip;
    }

    public void setMatchTips(String[] mMatchTips) {
        this.mMatchTips = mMatchTips;
    }

    public void setFreeTimeFinishTip(String mFreeTimeFinishTip) {
        this.mFreeTimeFinishTip = mFreeTimeFinishTip;
    }

    public void setFreeTime(int mFreeTime) {
        this.mFreeTime = mFreeTime;
    }

    public void setLackMoneyComment(String mLackMoneyComment) {
        this.mLackMoneyComment = mLackMoneyComment;
    }


}
