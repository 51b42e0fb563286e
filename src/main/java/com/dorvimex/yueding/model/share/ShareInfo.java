/*
 * Holds the data for one share: a title, content, picture and link, texts for WeChat and Weibo, an
 * optional VideoInfo, and, for a competition entry, the competition and user ids. It is a plain
 * mutable holder, and no method reads or checks another field. The static create is the only way
 * shown to fill competitionId and userId, because neither has a setter; any other instance keeps
 * both at 0.
 */
package com.dorvimex.yueding.model.share;

import com.dorvimex.yueding.bean2.VideoInfo;

public class ShareInfo {
    private String title;
    private String content;
    private int type;
    private String imageUrl;
    private String link;
    private String iconUrl;
    private boolean enabled;
    private VideoInfo videoInfo;

    public String getWechatContent() {
        return wechatContent;
    }

    public void setWechatContent(String wechatContent) {
        this.wechatContent = wechatContent;
    }

    public String getWechatTitle() {
        return wechatTitle;
    }

    public void setWechatTitle(String wechatTitle) {
        this.wechatTitle = wechatTitle;
    }

    private String wechatContent;
    private String wechatTitle;

    public String getWeiboContent() {
        return weiboContent;
    }

    public void setWeiboContent(String weiboContent) {
        this.weiboContent = weiboContent;
    }

    private String weiboContent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * getPicUrl and setPicUrl read and write the imageUrl field, so the picture is stored under a
     * different name than its accessors use.
     */
    public String getPicUrl() {
        return imageUrl;
    }

    public void setPicUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The url accessors go to the link field, which create fills from its comment argument.
     */
    public String getUrl() {
        return link;
    }

    public void setUrl(String link) {
        this.link = link;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    /** Share of a competition entry: the content carries its share title, the url its comment. */
    public static ShareInfo create(long competitionId, long userId, String title, String comment, String picUrl) {
        // Fields that create does not touch keep their defaults: type and shareType are 0, enabled
        // is false, and the platform texts, remark and videoInfo are null.
        ShareInfo info = new ShareInfo();
        info.competitionId = competitionId;
        info.userId = userId;
        info.setContent(title);
        info.setUrl(comment);
        info.setPicUrl(picUrl);
        return info;
    }

    private long competitionId;
    private long userId;
    /**
     * Not set by create; it stays 0 until setShareType is called.
     */
    private long shareType;
    private String remark;

    public long getCompetitionId() {
        return competitionId;
    }

    public long getUserId() {
        return userId;
    }

    public long getShareType() {
        return shareType;
    }

    public void setShareType(long shareType) {
        this.shareType = shareType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
