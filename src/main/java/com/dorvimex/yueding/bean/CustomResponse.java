/*
 * Carries the reply to placing a custom order: the result status and the new order's id from
 * "customId", which stays 0 if the key is absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Custom order response result
 */

public class CustomResponse extends BaseResponse {
    @SerializedName("result")
    ApiResult mResult;

    @SerializedName("customId")
    long mCustomId;

    public ApiResult getResult() {
        return mResult;
    }

    public long getCustomId() {
        return mCustomId;
    }
}
