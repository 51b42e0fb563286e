/*
 * Gson-mapped response that groups a user profile, a video and a second profile under the keys
 * userInfo, videoInfo and starInfo; each accessor pair reads or replaces one of them.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;

public class DetailBundle extends BaseResponse implements Serializable {

	@SerializedName("userInfo")
	UserProfile mUserInfo;
	/**
	 * The field is spelled mVdeoInfo but is reached through getVideoInfo and setVideoInfo.
	 */
	@SerializedName("videoInfo")
	VideoInfo mVdeoInfo;
	@SerializedName("starInfo")
	UserProfile mStarInfo;

	public UserProfile getUserInfo() {
		return mUserInfo;
	}

	public void setUserInfo(UserProfile mUserInfo) {
		this.mUserInfo = mUserInfo;
	}

	public VideoInfo getVideoInfo() {
		return mVdeoInfo;
	}

	public void setVideoInfo(VideoInfo mVdeoInfo) {
		this.mVdeoInfo = mVdeoInfo;
	}

	public UserProfile getStarInfo() {
		return mStarInfo;
	}

	public void setStarInfo(UserProfile mStarInfo) {
		this.mStarInfo = mStarInfo;
	}
}
