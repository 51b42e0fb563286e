/*
 * Carries the result status and a video id from "videoId"; the getters sit above the fields, and
 * the id is 0 when absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Video ID Objects
 */

public class VideoIdResponse extends BaseResponse {
    public ApiResult getResult() {
        return mResult;
    }

    public long getVideoId() {
        return mVideoId;
    }

    @SerializedName("result")
    ApiResult mResult;

    @SerializedName("videoId")
    long mVideoId;
}
