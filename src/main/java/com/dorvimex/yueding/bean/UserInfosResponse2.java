/*
 * Carries a result status and a list of UserProfile entries from "userInfos"; both fields are
 * private and set only by parsing, since there are no setters.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;

import java.util.List;

/**
 * userInfo object
 */

public class UserInfosResponse2 extends BaseResponse {
    @SerializedName("result")
    private ApiResult mResult;

    @SerializedName("userInfos")
    private List<UserProfile> mUserInfos;

    public ApiResult getResult() {
        return mResult;
    }

    public List<UserProfile> getUserInfos() {
        return mUserInfos;
    }
}
