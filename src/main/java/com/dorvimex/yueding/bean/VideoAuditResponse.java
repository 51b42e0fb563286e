/*
 * Carries a video audit reply: the result status, a video comment, an int status with its comment
 * text, and an example picture string. No status codes are defined here, and an absent "status"
 * key leaves 0.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

public class VideoAuditResponse extends BaseResponse {
    @SerializedName("result")
    private ApiResult mResult;

    @SerializedName("videoComment")
    private String mVideoComment;

    @SerializedName("status")
    private int mStatus;

    @SerializedName("statusComment")
    private String mStatusComment;

    @SerializedName("examplePic")
    private String mExamplePic;

    public ApiResult getResult() {
        return mResult;
    }

    public String getVideoComment() {
        return mVideoComment;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getStatusComment() {
        return mStatusComment;
    }

    public String getExamplePic() {
        return mExamplePic;
    }
}
