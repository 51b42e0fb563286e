/*
 * Carries the result status and a list of StarSkill entries from the "videoUses" key, returned as
 * held and null when the key is absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.StarSkill;

import java.util.List;

/**
 * Response result
 */

public class VideoUseListResponse extends BaseResponse {
    @SerializedName("result")
    ApiResult mResult;

    @SerializedName("videoUses")
    List<StarSkill> mVideoUses;

    public ApiResult getResult() {
        return mResult;
    }

    public List<StarSkill> getVideoUses() {
        return mVideoUses;
    }
}
