/*
 * Decodes a reply holding a result object and the "collectInfos" array as RushOrder entries.
 * Although the getter name is singular, getOrderDetail() returns the whole list.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.RushOrder;

import java.util.List;

public class OrderDetailResponse extends BaseResponse {
    @SerializedName ("result")
    private ApiResult mResult;
    @SerializedName ("collectInfos")
    private List<RushOrder> mOrderDetail;

    public ApiResult getResult() {
        return mResult;
    }

    public List<RushOrder> getOrderDetail() {
        return mOrderDetail;
    }
}
