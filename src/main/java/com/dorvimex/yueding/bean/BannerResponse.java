/*
 * Holds the decoded body of a banner request: Gson maps each JSON key named in @SerializedName
 * onto a private field, and callers read the values only through the getters. Unlike most classes
 * in this package, it does not extend BaseResponse.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.bean2.JumpAction;

import java.util.List;

public class BannerResponse {
    @SerializedName ("result")
    private ApiResult result;
    @SerializedName ("bannerList")
    private List<JumpAction> bannerList;
    @SerializedName ("competitionInfos")
    private List<CompetitionStats> competitionInfos;

    public ApiResult getResult() {
        return result;
    }

    public List<JumpAction> getBannerList() {
        return bannerList;
    }

    public List<CompetitionStats> getCompetitionInfos() {
        return competitionInfos;
    }
}
