/*
 * Holds one work order, either a commissioned work or a bounty, as parsed from JSON by Gson, which
 * fills each annotated field from the key named in its annotation and leaves Java defaults (0,
 * 0.0, null) for absent keys. Getters and setters read and write those fields directly, with no
 * checks or conversions. Only getStatusStr derives anything: it maps the numeric status to a
 * localized label through the Android Context passed in. The class is Serializable, so an order
 * can be carried as a whole object wherever Java serialization is used.
 */
package com.dorvimex.yueding.bean2;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 约作品 下订单的数据结构 Json解析用
 */
public class BookOrder extends BaseResponse implements Serializable {

    /**
     * These three codes (-3, -1, 0) and the four below (1 to 4) are all compared against the same
     * mStatus field; of all seven, getStatusStr gives its own label only to 0, 1 and 4.
     */
    public static final int ORDER_STATUS_ORDER_CAN_CANCEL = -3; // 订单可取消
    public static final int ORDER_STATUS_CNT_CHECK_UNPASS = -1; // 审核不通过
    public static final int ORDER_STATUS_CNT_UNCHECK = 0; // 审核中

    public static final int ORDER_STATUS_UNFINISHED = 1; // 订单未完成
    public static final int ORDER_STATUS_VERIFYING = 2; // 审核中
    public static final int ORDER_STATUS_VERIFY_FAILED = 3; // 审核失败
    public static final int ORDER_STATUS_FINISHED = 4; // 已完成

    /**
     * Values expected in mSex; an absent "sex" key leaves 0, which matches neither.
     */
    public static final int SEX_BOY = 1;
    public static final int SEX_GIRL = 2;

    /**
     * Values expected in mIsPrivate; because NOT_PRIVATE is 0, an absent "isPrivate" key reads as
     * not private.
     */
    public static final int NOT_PRIVATE = 0;
    public static final int IS_PRIVATE = 1;

    /**
     * Values expected in mType; an absent "type" key leaves 0, which matches neither.
     */
    public static final int ORDER_TYPE_NORMAL = 1; //约作品
    public static final int ORDER_TYPE_REWARD = 2; //约悬赏

    /**
     * The server key for the order id is "ide"; the annotation string, not the field name, must
     * match the JSON.
     */
    @SerializedName("ide")
    long mId;                 //订单ID
    @SerializedName("protagonist")
    String mProtagonist;      //主角
    @SerializedName("clothesId")
    int mClothesId;           //服装id
    /**
     * The category id and name arrive under "videoUse…" keys, and the sub-category under
     * "videoUseSort…" keys.
     */
    @SerializedName("videoUseId")
    int mCategoryId;          //分类id
    @SerializedName("videoUseStr")
    String mCategoryName;    //分类名
    @SerializedName("videoUseSortId")
    int mSubCategoryId;          //子分类id
    @SerializedName("videoUseSortStr")
    String mSubCategoryName;    //子分类名
    @SerializedName("customStr")
    String mCustomStr;        //自定义需求
    @SerializedName("isPrivate")
    int mIsPrivate;           //是否私密上传 0:否，1：是
    @SerializedName("rewardTime")
    int mRewardTime;          //悬赏时间
    @SerializedName("fee")
    int mFee;                 //作品费用
    @SerializedName("skill")
    int mSkill;               //技术难度
    @SerializedName("comment")
    String mComment;          //作品描述
    @SerializedName("rewardPic")
    String mRewardPic;        //图片url
    @SerializedName("score")
    float mScore;             //评分
    @SerializedName("type")
    int mType;                //订单类型  1、约作品  2、约悬赏
    @SerializedName("status")
    int mStatus;              //订单状态
    @SerializedName("reason")
    String mReason;           //原因，从后台获取
    @SerializedName("createTime")
    long mCreateTime;         //创建时间
    /**
     * The "passTime" key is stored here and returned by getFinishTime.
     */
    @SerializedName("passTime")
    long mFinishTime;         //订单审核通过时间
    @SerializedName("modifyTime")
    long mLastModifyTime;     //订单最后一次修改时间
    @SerializedName("sex")
    int mSex;                 // 1为男 2为女
    @SerializedName("wordCountLimit")
    int mWordLimit;           // 字数限制
    @SerializedName("clothesStr")
    String mClothesCategoryStr;  // 服装类型
    @SerializedName("clothesPic")
    String mClothesCategoryPic;  //  服装图标
    @SerializedName("song")
    String mSong;                  // 背景音乐
    /**
     * Holds the "skillStr" text, separate from the numeric mSkill difficulty.
     */
    @SerializedName("skillStr")
    String mKillStr;                 // 视频需要掌握的技能
    /**
     * Null when the JSON has no "pagePros" key; setPageProsList stores the given list reference as
     * is.
     */
    @SerializedName("pagePros")
    List<PageParam> mPageProsList;   // 作品需求列表

    /**
     * Java allows the getter to come before its field declaration.
     */
    public long getExpireTime() {
        return mExpireTime;
    }

    @SerializedName("expireTime")
    long mExpireTime;          //过期时间

    public List<PageParam> getPageProsList() {
        return mPageProsList;
    }

    public void setPageProsList(List<PageParam> pageProsList) {
        this.mPageProsList = pageProsList;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getSubCategoryName() {
        return mSubCategoryName;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public long getFinishTime() {
        return mFinishTime;
    }

    public long getLastModifyTime() {
        return mLastModifyTime;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public String getProtagonist() {
        return mProtagonist;
    }

    public void setProtagonist(String protagonist) {
        this.mProtagonist = protagonist;
    }

    public int getClothesId() {
        return mClothesId;
    }

    public void setClothesId(int clothesId) {
        this.mClothesId = clothesId;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        this.mCategoryId = categoryId;
    }

    public int getSubCategoryId() {
        return mSubCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.mSubCategoryId = subCategoryId;
    }

    public String getCustomStr() {
        return mCustomStr;
    }

    public void setCustomStr(String customStr) {
        this.mCustomStr = customStr;
    }

    public int getRewardTime() {
        return mRewardTime;
    }

    public void setRewardTime(int rewardTime) {
        this.mRewardTime = rewardTime;
    }

    public int getFee() {
        return mFee;
    }

    public void setFee(int fee) {
        this.mFee = fee;
    }

    public int getSkill() {
        return mSkill;
    }

    public void setSkill(int skill) {
        this.mSkill = skill;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        this.mComment = comment;
    }

    public String getRewardPic() {
        return mRewardPic;
    }

    public void setRewardPic(String rewardPic) {
        this.mRewardPic = rewardPic;
    }

    public float getScore() {
        return mScore;
    }

    public void setScore(float score) {
        this.mScore = score;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Status, reason, the three time stamps and the expiry have no setters here; they change only
     * through parsing or same-package code, since the fields are package-private.
     */
    public int getStatus() {
        return mStatus;
    }

    public String getReason() {
        return mReason;
    }

    public int getWordLimit() {
        return mWordLimit;
    }

    public String getClothesCategoryStr() {
        return mClothesCategoryStr;
    }

    public String getClothesCategoryPic() {
        return mClothesCategoryPic;
    }

    public void setClothesCategoryPic(String clothesCategoryPic) {
        this.mClothesCategoryPic = clothesCategoryPic;
    }

    public String getKillStr() {
        return mKillStr;
    }

    public int getSex() {
        return mSex;
    }

    public void setSex(int sex) {
        this.mSex = sex;
    }

    /**
     * Starts from the unfinished label and overwrites it for the three codes handled, so every
     * other status falls through to that default.
     */
    public String getStatusStr(Context context) {
        String statusStr = context.getString(R.string.my_book_status_unfinish);
        switch (getStatus()) {
            case ORDER_STATUS_CNT_UNCHECK:
                statusStr = context.getString(R.string.my_book_cnt_uncheck);
                break;
            case ORDER_STATUS_UNFINISHED:
                statusStr = context.getString(R.string.my_book_status_unfinish);
                break;
            case ORDER_STATUS_FINISHED:
                statusStr = context.getString(R.string.my_book_finish);
                break;
            // For example, status 2 (ORDER_STATUS_VERIFYING) or -1 (ORDER_STATUS_CNT_CHECK_UNPASS)
            // matches no case and returns the my_book_status_unfinish text.
            default:
                break;
        }
        return statusStr;
    }

    public int getIsPrivate() {
        return mIsPrivate;
    }

    public void setIsPrivate(int mIsPrivate) {
        this.mIsPrivate = mIsPrivate;
    }
}
