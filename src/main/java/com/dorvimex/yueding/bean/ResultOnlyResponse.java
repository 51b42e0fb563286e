/*
 * Decodes a reply whose only field read here is the result object under the "result" key.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

public class ResultOnlyResponse extends BaseResponse {
    @SerializedName ("result")
    private ApiResult mResult;

    public ApiResult getResult() {
        return mResult;
    }
}
