/*
 * Decodes a reply holding a result object and a list of VideoUseInfo entries from "videoUseInfos".
 * The list is null when that key is absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.VideoUseInfo;

import java.util.List;

public class VideoUseResponse extends BaseResponse {
    @SerializedName ("result")
    private ApiResult mResult;
    @SerializedName ("videoUseInfos")
    private List<VideoUseInfo> mVideoUseInfos;

    public ApiResult getResult() {
        return mResult;
    }

    public List<VideoUseInfo> getVideoUseInfos() {
        return mVideoUseInfos;
    }
}
