/*
 * Decodes a reply holding a result object and a list of VideoTag entries read from "tagVideos".
 * The list is null when that key is absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.VideoTag;

import java.util.List;

public class TagVideoResponse extends BaseResponse {
    @SerializedName ("result")
    private ApiResult mResult;
    @SerializedName ("tagVideos")
    private List<VideoTag> mTagVideos;

    public ApiResult getResult() {
        return mResult;
    }

    public List<VideoTag> getTagVideos() {
        return mTagVideos;
    }
}
