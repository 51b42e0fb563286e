/*
 * Has the same shape as ResultOnlyResponse: one result object under "result", exposed by
 * getResult().
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

public class ResultResponse2 extends BaseResponse {

    @SerializedName ("result")
    ApiResult mResult;

    public ApiResult getResult() {
        return mResult;
    }
}
