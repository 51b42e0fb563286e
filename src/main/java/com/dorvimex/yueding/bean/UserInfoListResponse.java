/*
 * Decodes a reply holding a result object and a list of UserProfile entries from "userInfos".
 * UserListResponse reads the same key and has the same shape.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;

import java.util.List;

public class UserInfoListResponse extends BaseResponse {

    @SerializedName ("result")
    private ApiResult mResult;
    @SerializedName ("userInfos")
    private List<UserProfile> mUserInfoList;

    public ApiResult getResult() {
        return mResult;
    }

    public List<UserProfile> getUserInfoList() {
        return mUserInfoList;
    }
}
