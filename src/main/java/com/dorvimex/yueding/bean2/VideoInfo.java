/*
 * Gson-mapped video record with an id, comment text, three picture URLs, a video URL, counters,
 * size, duration and flags. Every field has a getter and all but status have setters, so a caller
 * can also build or update one locally.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;

public class VideoInfo extends BaseResponse implements Serializable {

	/**
	 * Java serialization checks this fixed value on reading, so changing it makes videos
	 * serialized before the change unreadable.
	 */
	private static final long serialVersionUID = 1234567892222L;

	/**
	 * The JSON key "ide" fills mId, exposed through getId and setId.
	 */
	@SerializedName("ide")
	private long mId;
	@SerializedName("comment")
	private String mComment;
	@SerializedName("smallPic")
	private String mSmallPic;

	@SerializedName("midPic")
	private String mMidPic;

	@SerializedName("bigPic")
	private String mBigPic;

	@SerializedName("videoUrl")
	private String mVideoUrl;

	/**
	 * Like and play counts are longs while the comment count is an int, so their ranges differ.
	 */
	@SerializedName("likeCount")
	private long mLikeCount;

	@SerializedName("playCount")
	private long mPlayCount;

	@SerializedName("modifyTime")
	private long mModifyTime;

	/**
	 * Width, height and duration are plain ints passed through as received, with no units applied
	 * here.
	 */
	@SerializedName("width")
	private int mWidth;

	@SerializedName("height")
	private int mHeight;

	@SerializedName("duration")
	private int mDuration;

	@SerializedName("commentCount")
	private int mCommentCount;

	/**
	 * Stored as the raw int from JSON, not a boolean; getIsCollect returns it unchanged and
	 * setCollected is the matching setter.
	 */
	@SerializedName("isCollect")
	private int mIsCollect;

	/**
	 * The key "templateId" fills mVideoTemplateId, which is reached through getVideoTemplateId and
	 * setVideoTemplateId.
	 */
	@SerializedName("templateId")
	private int mVideoTemplateId;
	
	/**
	 * Has a getter but no setter, so it is set only from JSON.
	 */
	@SerializedName("status")
	private int mStatus;

	public int getStatus() {
		return mStatus;
	}

	public int getDuration() {
		return mDuration;
	}

	public int getIsCollect() {
		return mIsCollect;
	}

	public int getCommentCount() {
		return mCommentCount;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public long getId() {
		return mId;
	}

	public String getComment() {
		return mComment;
	}

	public String getSmallPic() {
		return mSmallPic;
	}

	public String getMidPic() {
		return mMidPic;
	}

	public String getBigPic() {
		return mBigPic;
	}

	public String getVideoUrl() {
		return mVideoUrl;
	}

	public long getLikeCount() {
		return mLikeCount;
	}

	public long getPlayCount() {
		return mPlayCount;
	}

	public long getModifyTime() {
		return mModifyTime;
	}

	public int getVideoTemplateId() {
		return mVideoTemplateId;
	}

	public void setId(long id) {
		this.mId = id;
	}

	public void setComment(String comment) {
		this.mComment = comment;
	}

	public void setSmallPic(String smallPic) {
		this.mSmallPic = smallPic;
	}

	public void setMidPic(String midPic) {
		this.mMidPic = midPic;
	}

	public void setBigPic(String bigPic) {
		this.mBigPic = bigPic;
	}

	public void setVideoUrl(String videoUrl) {
		this.mVideoUrl = videoUrl;
	}

	public void setLikeCount(long likeCount) {
		this.mLikeCount = likeCount;
	}

	public void setPlayCount(long playCount) {
		this.mPlayCount = playCount;
	}

	public void setModifyTime(long modifyTime) {
		this.mModifyTime = modifyTime;
	}

	public void setWidth(int width) {
		this.mWidth = width;
	}

	public void setHeight(int height) {
		this.mHeight = height;
	}

	public void setDuration(int duration) {
		this.mDuration = duration;
	}

	public void setCommentCount(int commentCount) {
		this.mCommentCount = commentCount;
	}

	public void setVideoTemplateId(int videoTemplateId) {
		this.mVideoTemplateId = videoTemplateId;
	}

	public void setCollected(int collected) {
		this.mIsCollect = collected;
	}
}
