/*
 * Maps only the "result" key; Gson skips any other keys in the JSON.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Simplified response result
 */

public class SimpleResultResponse extends BaseResponse {
    @SerializedName("result")
    private ApiResult mResult;

    public ApiResult getResult() {
        return mResult;
    }
}
