/*
 * Carries a star room page: the result status, the star's profile, their feed posts as FeedItem,
 * the top contributors under "devoteTop" and the chat history. The fields have no m prefix, and
 * each list is returned as held, null when its key is absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.ChatMessage;
import com.dorvimex.yueding.bean2.UserProfile;

import java.util.List;

public class StarRoomResponse extends BaseResponse {

    @SerializedName("result")
    ApiResult result;

    @SerializedName("starInfo")
    UserProfile starInfo;

    @SerializedName("newsList")
    List<FeedItem> newsList;

    @SerializedName("devoteTop")
    List<UserProfile> devoteTop;

    @SerializedName("historyMessageList")
    List<ChatMessage> historyMessageList;

    public ApiResult getResult() {
        return result;
    }

   public UserProfile getStarInfo() {
        return starInfo;
    }

    public List<FeedItem> getNewsList() {
        return newsList;
    }

    /**
     * Returns the list parsed from "devoteTop".
     */
    public List<UserProfile> getDevoteTopList() {
        return devoteTop;
    }

    public List<ChatMessage> getHistoryMessageList() {
        return historyMessageList;
    }
}
