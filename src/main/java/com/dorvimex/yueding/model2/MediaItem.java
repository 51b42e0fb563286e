/*
 * Describes one media item for display or playback: its size, duration, title, url, cover, source
 * user and progress, with an optional VideoInfo. It is Serializable, so it can be passed whole,
 * and each field has a plain getter and setter. No field here holds the TYPE_ and MODE_ constants,
 * so the item's kind and mode are kept by the code that uses them.
 */
package com.dorvimex.yueding.model2;

import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoInfo;

import java.io.Serializable;

public class MediaItem implements Serializable{

    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_TEXT = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_LINK = 4;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_LOOP = 1;
    public static final int MODE_ONCE = 2;

    /**
     * Starts at -1, so an item that was never given a position can be told apart from one at
     * position 0.
     */
    private int index = -1;
    private VideoInfo videoInfo;
    private long duration;
    private int width;
    private int height;
    private String title;
    private String url;
    private String coverUrl;
    /**
     * Serializing a MediaItem with this field set also serializes the UserProfile, so that type,
     * like VideoInfo, must be Serializable; otherwise Java throws NotSerializableException.
     */
    private UserProfile source;
    private int progress;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public UserProfile getSource() {
        return source;
    }

    public void setSource(UserProfile source) {
        this.source = source;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
