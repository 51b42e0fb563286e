/*
 * Decodes a detail reply that can carry a video (DetailBundle), an order (RushOrder), a type
 * number, and a list of comments with a comment count. Gson fills every field that has a key in
 * the JSON; the class does not use mVideoType to pick which of the two detail objects is set. It
 * implements Serializable, so serializing an instance also needs its nested types to be
 * serializable.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.ChatMessage2;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.bean2.RushOrder;

import java.io.Serializable;
import java.util.List;

public class VideoDetailResponse extends BaseResponse implements Serializable {
    @SerializedName ("result")
    ApiResult mResultBean;
    /**
     * A raw int from "type"; the class defines no constants for it, so callers interpret the
     * number themselves.
     */
    @SerializedName ("type")
    int mVideoType;
    @SerializedName ("videoInfo")
    DetailBundle mDynamicVideoDetailBean;
    @SerializedName ("customInfo")
    RushOrder mOrderDetailBean;

    public ApiResult getResultBean() {
        return mResultBean;
    }

    public DetailBundle getDynamicDetailBean() {
        return mDynamicVideoDetailBean;
    }

    public RushOrder getOrderDetailBean() {
        return mOrderDetailBean;
    }

    public int getVideoType() {
        return mVideoType;
    }

    @SerializedName ("commentInfos")
    List<ChatMessage2> mCommentList;

    /**
     * The total comes from the server and is not computed from mCommentList, so it can exceed the
     * list size when only some comments are sent.
     */
    @SerializedName ("commentCount")
    int mCommentTotal;

    public List<ChatMessage2> getCommentList() {
        return mCommentList;
    }

    public int getCommentTotal() {
        return mCommentTotal;
    }
}
