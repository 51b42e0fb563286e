/*
 * Carries a news list whose rows each pair the posting user's profile with the post itself, plus
 * the result status.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;

import java.util.List;

/**
 * news list response
 */

public class NewsListResponse extends BaseResponse {
    public ApiResult getResult() {
        return mResult;
    }

    public List<NewsEntry> getNewsList() {
        return mNewsList;
    }

    @SerializedName("result")
    ApiResult mResult;

    @SerializedName("newsList")
    List<NewsEntry> mNewsList;


    /**
     * Each row nests a full FeedItem under "news", so the post fields are parsed by the FeedItem
     * mapping, including its "ide" id key.
     */
    public static class NewsEntry {
        @SerializedName("userInfo")
        UserProfile userInfo;

        @SerializedName("news")
        FeedItem news;

        public FeedItem getNews() {
            return news;
        }

        public UserProfile getUserInfo() {
            return userInfo;
        }
    }
}
