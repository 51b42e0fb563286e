/*
 * Holds a banner-list reply as Gson fills it from JSON: the result status, JumpAction banners
 * under "bannerList" and RushOrder items under "customList", each left null when its key is
 * absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.bean2.RushOrder;

import java.util.List;

/**
 * Banner Response List to Network Requests
 */

public class BannerListResponse extends BaseResponse {
    @SerializedName("result")
    ApiResult mResult;

    @SerializedName("bannerList")
    List<JumpAction> mBannerList;

    @SerializedName("customList")
    List<RushOrder> mUserOrderList;

    public ApiResult getResult() {
        return mResult;
    }

    public List<JumpAction> getBannerList() {
        return mBannerList;
    }

    /**
     * Returns the RushOrder list parsed from the "customList" key, as held, not a copy.
     */
    public List<RushOrder> getVideoList() {
        return mUserOrderList;
    }
}
