/*
 * Decodes a greeting reply holding a result object, a list of cards with a default coin value, one
 * message and a chat-method number. Callers compare getChatType() against the two constants at the
 * end of the class. An absent "chatMethod" key leaves mChatType at 0, which equals
 * CHAT_TYPE_GETUI.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.CardInfo;
import com.dorvimex.yueding.bean2.MessageInfo;

import java.util.List;

public class SayHelloResponse extends BaseResponse {

    @SerializedName ("result")
    ApiResult mResult;

    @SerializedName ("cardList")
    List<CardInfo> mCardBeanList;
    @SerializedName ("cardDefaultCoin")
    int mCardDefaultCoin;
    @SerializedName ("message")
    MessageInfo mSayHelloMsg;
    /**
     * chatMethod | Integer |
     * 获取消息方式
     * <p>
     * 0：个推
     * 1：环信
     */
    @SerializedName ("chatMethod")
    int mChatType;

    public ApiResult getResult() {
        return mResult;
    }


    public List<CardInfo> getCardBeanList() {
        return mCardBeanList;
    }

    public int getCardDefaultCoin() {
        return mCardDefaultCoin;
    }

    public MessageInfo getSayHelloMsg() {
        return mSayHelloMsg;
    }

    public int getChatType() {
        return mChatType;
    }

    /**
     * These values match the 0 and 1 documented on mChatType above; the class itself never checks
     * that the parsed number is one of them.
     */
    public static final int CHAT_TYPE_GETUI = 0;
    public static final int CHAT_TYPE_HUANXIN = 1;
}
