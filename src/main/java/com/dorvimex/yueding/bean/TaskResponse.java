/*
 * Decodes a task reply holding a result object, the current UserProfile and a list of JumpEntry
 * items from "taskInfos". Each part is independent, so a missing key nulls only its own field.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.bean2.UserProfile;

import java.util.List;

public class TaskResponse extends BaseResponse {
    @SerializedName ("result")
    ApiResult mResultHeader;

    @SerializedName ("userInfo")
    UserProfile mUserInfo;
    @SerializedName ("taskInfos")
    List<JumpEntry> mTaskInfos;

    public ApiResult getResultHeader() {
        return mResultHeader;
    }

    public UserProfile getUserInfo() {
        return mUserInfo;
    }

    public List<JumpEntry> getTaskInfoList() {
        return mTaskInfos;
    }
}
