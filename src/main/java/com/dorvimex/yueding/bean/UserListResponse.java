/*
 * Decodes a reply holding a result object and a list of UserProfile entries read from "userInfos".
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;

import java.util.List;

public class UserListResponse extends BaseResponse {

    @SerializedName ("result")
    ApiResult mResult;
    @SerializedName ("userInfos")
    List<UserProfile> mUserList;

    public ApiResult getResult() {
        return mResult;
    }

    public List<UserProfile> getUserList() {
        return mUserList;
    }
}
