/*
 * Holds one shop item with id, image URL, price, name and limit as parsed from JSON, with getters
 * only.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;

public class ShopItem extends BaseResponse implements Serializable {
    @SerializedName("ide")
    int mId;
    @SerializedName("url")
    String mUrl;
    @SerializedName("price")
    int mPrice;
    @SerializedName("name")
    String mName;
    /**
     * Read from the "limit" key; 0 when the key is absent.
     */
    @SerializedName("limit")
    int mLimit;

    public int getId() {
        return mId;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getPrice() {
        return mPrice;
    }

    public String getName() {
        return mName;
    }

    public int getLimit() {
        return mLimit;
    }

}
