/*
 * Decodes one service entry with an id, a name and a fee. Its fields are public, so code can
 * change them directly as well as through the getters.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

public class ServiceItem extends BaseResponse {

    @SerializedName ("ide")
    public int mId;
    @SerializedName ("name")
    public String mName;
    @SerializedName ("fee")
    public int mFee;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getFee() {
        return mFee;
    }

}
