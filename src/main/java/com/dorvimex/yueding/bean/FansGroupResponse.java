/*
 * Carries fan-group lists as FansGroupEntry rows, with the user's groups under "fansJuntoList" and
 * suggested ones under "guessLikeJuntoList", plus the result status.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.StarInfo;

import java.util.List;

/**
 * Fan Group Response to Network Requests
 */

public class FansGroupResponse extends BaseResponse {
    @SerializedName("result")
    ApiResult mResult;

    @SerializedName("fansJuntoList")
    List<FansGroupEntry> mFansGroupList;

    @SerializedName("guessLikeJuntoList")
    List<FansGroupEntry> mGuessLikeJuntoList;

    public ApiResult getResult() {
        return mResult;
    }

    public List<FansGroupEntry> getFansGroupList() {
        return mFansGroupList;
    }

    /**
     * Returns the list parsed from "guessLikeJuntoList".
     */
    public List<FansGroupEntry> getGuessLikeList() {
        return mGuessLikeJuntoList;
    }

    /**
     * Pairs a StarInfo parsed from "fansJunto" with a "newsCount" number, which is 0 when the key
     * is missing.
     */
    public static class FansGroupEntry {
        @SerializedName("fansJunto")
        StarInfo fansJunto;

        @SerializedName("newsCount")
        int newsCount;

        public StarInfo getFansJunto() {
            return fansJunto;
        }

        public int getNewsCount() {
            return newsCount;
        }
    }
}
