/*
 * Decodes a reply holding a result object and a single UserProfile, exposed through
 * getResultHeader() and getUserInfo().
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;

public class UserInfoResponse extends BaseResponse {

    @SerializedName ("result")
    ApiResult mResultHeaderBean;

    @SerializedName ("userInfo")
    UserProfile mUserInfo;

    public ApiResult getResultHeader() {
        return mResultHeaderBean;
    }

    public UserProfile getUserInfo() {
        return mUserInfo;
    }
}
