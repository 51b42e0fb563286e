/*
 * Decodes wish replies: a result object, a completed-wish count, a status number, a creation time
 * in numeric and text form, a history list, and a video with an order. The four constants give
 * status values 1 to 4, but nothing in the class compares mWishStatus with them or rejects other
 * numbers. An absent "wishStatus" key leaves 0, which matches none of the constants.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.bean2.RushOrder;

import java.util.List;

public class WishResponse extends BaseResponse {
    public static final int WISH_STATE_UNCOMMIT = 1;
    public static final int WISH_STATE_INPROCESS = 2;
    public static final int WISH_STATE_DONE = 3;
    public static final int WISH_STATE_CHECK_UNPASS = 4;
    @SerializedName ("result")
    ApiResult mResult;
    @SerializedName ("userDoneWishCount")
    int mUserDoneWishCount;
    @SerializedName ("wishStatus")
    int mWishStatus;

    public ApiResult getResult() {
        return mResult;
    }

    public int getUserDoneWishCount() {
        return mUserDoneWishCount;
    }

    /**
     * Kept as a long so large numeric timestamps fit; the class does not convert it.
     */
    @SerializedName ("createTime")
    long mCreateTime;

    public int getWishStatus() {
        return mWishStatus;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public String getCreateTimeStr() {
        return mCreateTimeStr;
    }

    /**
     * The text form comes separately from "createTimeStr" and is not derived from mCreateTime, so
     * the two values can disagree.
     */
    @SerializedName ("createTimeStr")
    String mCreateTimeStr;

    public List<RushOrder> getWishList() {
        return mWishList;
    }

    @SerializedName ("customInfos")
    List<RushOrder> mWishList; //历史愿望
    // 成功后，返回 意愿视频 和 订单
    @SerializedName ("videoInfo")
    DetailBundle mMyVideoDetailBean;
    /**
     * The field is read from "userCustomInfo", a different key from the "customInfos" list above,
     * so this single RushOrder and the history list are filled independently.
     */
    @SerializedName ("userCustomInfo")
    RushOrder mOrderDetailBean;

    public DetailBundle getMyVideoDetailBean() {
        return mMyVideoDetailBean;
    }

    public RushOrder getOrderDetailBean() {
        return mOrderDetailBean;
    }
}
