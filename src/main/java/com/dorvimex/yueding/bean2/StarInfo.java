/*
 * Holds one star entry with its ids, avatar URL, name and total as parsed from JSON, exposed
 * through getters only.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

public class StarInfo extends BaseResponse {

    /**
     * The "ide" record id is an int and is separate from the long "starId".
     */
    @SerializedName("ide")
    int mId;
    @SerializedName("starId")
    long mStarId;
    @SerializedName("avatarUrl")
    String mAvatarUrl;
    @SerializedName("name")
    String mName;
    @SerializedName("total")
    int mTotal;

    public int getId() {
        return mId;
    }

    public long getStarId() {
        return mStarId;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public String getName() {
        return mName;
    }

    public int getTotal() {
        return mTotal;
    }
}
