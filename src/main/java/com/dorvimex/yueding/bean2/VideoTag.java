/*
 * Gson-mapped video tag with its id, name, comment, video count, list of videos and one example
 * video, all read-only after parsing.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.util.List;

public class VideoTag extends BaseResponse {
	@SerializedName("tagId")
    private int mTagId;
	@SerializedName("name")
    private String mName;
	@SerializedName("comment")
    private String mComment;
	/**
	 * Taken from "videoCount" as sent, not computed from videoInfos, so it can exceed the list's
	 * size when the list holds only part of the videos.
	 */
	@SerializedName("videoCount")
    private int mVideoCount;
	@SerializedName("videoInfos")
    private List<VideoInfo> mVideoInfos;
	/**
	 * Separate from videoInfos; this one sample video may or may not also appear in the list.
	 */
	@SerializedName("exampleVideo")
    private VideoInfo mExampleVideo;
	
	public List<VideoInfo> getVideoInfos() {
		return mVideoInfos;
	}
	public int getTagId() {
		return mTagId;
	}
	public String getName() {
		return mName;
	}
	public String getComment() {
		return mComment;
	}
	public int getVideoCount() {
		return mVideoCount;
	}
	public VideoInfo getExampleVideo() {
		return mExampleVideo;
	}
}
