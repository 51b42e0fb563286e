/*
 * Carries a coin-reward reply: the result status, a message and a coin count, each filled by Gson
 * from its JSON key; a missing "coins" key leaves the count at 0.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Coin reward response
 */

public class CoinResponse extends BaseResponse {
    @SerializedName("result")
    ApiResult mResult;

    @SerializedName("msg")
    String mMsg;

    @SerializedName("coins")
    int mCoins;


    public ApiResult getResult() {
        return mResult;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getCoins() {
        return mCoins;
    }

    /**
     * These type codes are held here for callers; nothing in this class reads them or compares
     * them with a field.
     */
    public static final int TYPE_DAY_LOGIN = 1;
    public static final int TYPE_SHARE_PLATEFORM = 2;
    public static final int TYPE_SHARE_PERSION = 3;

}
