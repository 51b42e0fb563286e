/*
 * Carries a gift list of ShopItem entries and one user's profile; unlike most replies here, it has
 * no result status field.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.ShopItem;
import com.dorvimex.yueding.bean2.UserProfile;

import java.util.List;

/**
 * Gift Response Result
 */

public class GiftUserResponse extends BaseResponse {
    @SerializedName("giftList")
    List<ShopItem> mGiftList;

    @SerializedName("userInfo")
    UserProfile mUserInfo;

    public List<ShopItem> getGiftList() {
        return mGiftList;
    }

    public UserProfile getUserInfo() {
        return mUserInfo;
    }
}
