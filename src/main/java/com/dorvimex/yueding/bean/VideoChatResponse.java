/*
 * Decodes a video-chat reply holding a result object, the other user's profile, a 64-bit chat id,
 * loading picture strings and a toast text. Fields are declared between methods, but Gson matches
 * them by key and ignores declaration order.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;

public class VideoChatResponse extends BaseResponse {

    @SerializedName ("result")
    ApiResult mResult;

    @SerializedName ("userInfo")
    UserProfile mUserInfo;

    /**
     * The id is a long, so values beyond the int range parse without loss; an absent key gives 0.
     */
    @SerializedName ("videoChatId")
    long mVideoChatId;

    public ApiResult getResult() {
        return mResult;
    }

    public String[] getLoadingPics() {
        return mLoadingPics;
    }

    /**
     * Read from a JSON array of strings; getLoadingPics() returns null when the key is missing.
     */
    @SerializedName ("loadingPics")
    String[] mLoadingPics;

    public long getVideoChatId() {
        return mVideoChatId;
    }

    public UserProfile getUserInfo() {
        return mUserInfo;
    }

    @SerializedName ("toast")
    String mToast;

    public String getToast() {
        return mToast;
    }
}
