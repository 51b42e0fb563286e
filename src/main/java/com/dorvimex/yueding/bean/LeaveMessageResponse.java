/*
 * Carries the reply to leaving a message: the result status and the saved message, parsed from the
 * "message" key into a MessageInfo that getLeaveBean reads.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.MessageInfo;

/**
 * Message Response Result
 */

public class LeaveMessageResponse extends BaseResponse {
    @SerializedName("result")
    ApiResult mResult;

    @SerializedName("message")
    MessageInfo mLeaveBean;

    public ApiResult getResult() {
        return mResult;
    }

    public MessageInfo getLeaveBean() {
        return mLeaveBean;
    }
}
