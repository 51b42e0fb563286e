/*
 * Decodes a reply holding a result object and a list of RankInfo entries read from the
 * "joinVideoInfos" array. The list is null if that key is missing.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.RankInfo;

import java.util.List;

public class JoinMatchResponse extends BaseResponse {
    @SerializedName ("result")
    private ApiResult mResult;
    @SerializedName ("joinVideoInfos")
    private List<RankInfo> mJoinMatchBeanList;

    public ApiResult getResult() {
        return mResult;
    }

    public List<RankInfo> getJoinMatchBeanList() {
        return mJoinMatchBeanList;
    }
}
