/*
 * Decodes one service category: an id, a name, a word limit, a fee, and the list of ServiceItem
 * entries under it. It extends BaseResponse, and so does each nested ServiceItem.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceCategory extends BaseResponse {

    @SerializedName ("ide")
    private int mId;

    @SerializedName ("name")
    private String mName;

    /**
     * The list of child items is read from the "sort" key, not from a key named after items, so
     * the JSON must put the ServiceItem array there.
     */
    @SerializedName ("sort")
    List<ServiceItem> mItemList;
    @SerializedName ("wordCountLimit")
    private int mWordLimit;

    @SerializedName ("fee")
    private int mFee;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public List<ServiceItem> getItemList() {
        return mItemList;
    }

    public int getWordLimit() {
        return mWordLimit;
    }

    public int getFee() {
        return mFee;
    }


}
