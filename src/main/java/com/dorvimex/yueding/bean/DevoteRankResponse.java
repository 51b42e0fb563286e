/*
 * Decodes a ranking reply into a result object and an ordered list of UserProfile entries. The
 * list keeps the JSON array order, and it is null if "devoteTopList" is absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;

import java.util.List;

public class DevoteRankResponse extends BaseResponse {

    @SerializedName ("result")
    ApiResult mResult;
    @SerializedName ("devoteTopList")
    List<UserProfile> mDevoteTopList;

    public ApiResult getResult() {
        return mResult;
    }

    public List<UserProfile> getDevoteTopList() {
        return mDevoteTopList;
    }
}
