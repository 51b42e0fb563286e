/*
 * Decodes a reply holding a result object and a list of FeeRecord entries in JSON array order. The
 * list is null when "recordInfos" is absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.FeeRecord;

import java.util.List;

public class RecordResponse extends BaseResponse {

    @SerializedName ("result")
    private ApiResult mResult;
    @SerializedName ("recordInfos")
    private List<FeeRecord> mRecordInfos;

    public ApiResult getResult() {
        return mResult;
    }

    public List<FeeRecord> getRecordInfos() {
        return mRecordInfos;
    }
}
