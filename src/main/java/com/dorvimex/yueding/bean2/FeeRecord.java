/*
 * Gson-mapped fee record holding an amount, a status code, an id and a creation time, with plain
 * getter/setter pairs.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;

public class FeeRecord extends BaseResponse implements Serializable {
    /**
     * Java serialization checks this fixed value when reading an instance back, so changing it
     * makes records serialized before the change unreadable.
     */
    private static final long serialVersionUID = 123321456654L;
    @SerializedName("fee")
    private int mFee;
    @SerializedName("status")
    private int mStatus;
    /**
     * The JSON key "ide" fills the id, read and written through getIde and setIde.
     */
    @SerializedName("ide")
    private long mIde;
    @SerializedName("createTime")
    private long mCreateTime;

    public long getIde() {
        return mIde;
    }

    public void setIde(long mIde) {
        this.mIde = mIde;
    }

    public long getCreateTime() {
        return mCreateTime;
    }

    public void setCreateTime(long createTime) {
        this.mCreateTime = createTime;
    }

    public int getFee() {
        return mFee;
    }

    public void setFee(int mFee) {
        this.mFee = mFee;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
    }

}
