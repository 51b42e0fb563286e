/*
 * Decodes a reply holding a result object and one server-supplied total; the total reads 0 when
 * the key is missing.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

public class ConsumerResponse extends BaseResponse {

    @SerializedName ("result")
    ApiResult mResult;

    @SerializedName ("totalConsumer")
    int mTotalConsumer;

    public ApiResult getResult() {
        return mResult;
    }

    public int getTotalConsumer() {
        return mTotalConsumer;
    }
}
