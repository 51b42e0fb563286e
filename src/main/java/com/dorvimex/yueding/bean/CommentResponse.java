/*
 * Decodes a reply holding a result object and one comment string; either is null if its key is
 * absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

public class CommentResponse extends BaseResponse {

    @SerializedName ("result")
    ApiResult mResultHeader;

    @SerializedName ("comment")
    String mComment;

    public ApiResult getResultHeader() {
        return mResultHeader;
    }

    public String getComment() {
        return mComment;
    }
}
