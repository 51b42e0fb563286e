/*
 * Carries a help page reply: the result status, JumpAction banners, ReviewInfo entries parsed from
 * "activeInfos" and a help comment string. Each is left null when its key is absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.JumpAction;
import com.dorvimex.yueding.bean2.ReviewInfo;

import java.util.List;

/**
 * Help network requests
 */

public class HelpResponse extends BaseResponse {
    @SerializedName("result")
    ApiResult mResult;

    @SerializedName("bannerList")
    List<JumpAction> mBannerList;

    @SerializedName("activeInfos")
    List<ReviewInfo> mActiveInfos;

    @SerializedName("helpComment")
    String mHelpComment;


    public ApiResult getResult() {
        return mResult;
    }

    public List<JumpAction> getBannerList() {
        return mBannerList;
    }

    public String getHelpComment() {
        return mHelpComment;
    }

    public List<ReviewInfo> getActiveInfos() {
        return mActiveInfos;
    }
}
