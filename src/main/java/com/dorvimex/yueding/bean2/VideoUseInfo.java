/*
 * Gson-mapped pairing of a star skill, a video and a user profile, all read-only after parsing.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;

public class VideoUseInfo extends BaseResponse implements Serializable {

	/**
	 * The JSON key "videoUseInfo" is parsed into a StarSkill, so the getter name, field name and
	 * key all differ.
	 */
	@SerializedName("videoUseInfo")
	private StarSkill mStarSkillBean;
	@SerializedName("videoInfo")
	private VideoInfo mVideoInfo;
	@SerializedName("userInfo")
	private UserProfile mUserInfo;

	public StarSkill getStarSkillBean() {
		return mStarSkillBean;
	}

	public VideoInfo getVideoInfo() {
		return mVideoInfo;
	}

	public UserProfile getUserInfo() {
		return mUserInfo;
	}

}
