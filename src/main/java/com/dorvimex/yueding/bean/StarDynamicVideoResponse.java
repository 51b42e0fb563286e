/*
 * Decodes a reply holding a result object and the "newList" array as RushOrder entries. It
 * implements Serializable, so Java serialization of an instance also needs the element types to be
 * serializable.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.RushOrder;

import java.io.Serializable;
import java.util.List;

public class StarDynamicVideoResponse extends BaseResponse implements Serializable {
    @SerializedName ("result")
    ApiResult mResultBean;
    @SerializedName ("newList")
    List<RushOrder> mStarDynamicVideoList;

    public ApiResult getResultBean() {
        return mResultBean;
    }

    public List<RushOrder> getStarDynamicVideoList() {
        return mStarDynamicVideoList;
    }
}
