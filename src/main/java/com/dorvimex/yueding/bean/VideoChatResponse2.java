/*
 * Extends CallConfigResponse with one video chat id read from "videoChatId", which is 0 when
 * absent, and is Serializable.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * video chat response
 */

public class VideoChatResponse2 extends CallConfigResponse implements Serializable {

    public long getVideoChatId() {
        return mVideoChatId;
    }

    @SerializedName("videoChatId")
    long mVideoChatId;
}
