/*
 * Decodes a reply holding a result object and a list of CompetitionStats read from the "holdInfos"
 * array. The list is null when that key is absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.CompetitionStats;

import java.util.List;

public class HoldMatchResponse extends BaseResponse {
    @SerializedName ("result")
    private ApiResult mResult;
    @SerializedName ("holdInfos")
    private List<CompetitionStats> mHoldMatchBeanList;

    public ApiResult getResult() {
        return mResult;
    }

    public List<CompetitionStats> getHoldMatchBeanList() {
        return mHoldMatchBeanList;
    }
}
