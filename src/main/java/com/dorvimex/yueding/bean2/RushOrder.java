/*
 * Gson-mapped order record with its competing users, the custom order, the video, the requesting
 * user and the actor. A type code tells whether this is a plain order, a match or neither. Only
 * the video can be replaced after parsing.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RushOrder extends BaseResponse implements Serializable {
	/**
	 * Fixed id for Java serialization. Changing it makes previously serialized instances fail to
	 * load into this class.
	 */
	private final static long serialVersionUID = 1234567891111L;

	/**
	 * Values of the "type" field returned by getType.
	 */
	public final static int TYPE_NOT_ORDER = 0;
	public final static int TYPE_ORDER = 1;
	public final static int TYPE_MATCH = 2;

	@SerializedName("rushOrderList")
	List<UserProfile> mRushOrderList;

	/**
	 * Mapped from "customInfo" into a BookOrder, which is why the getter is named getCustominfo.
	 */
	@SerializedName("customInfo")
	BookOrder mCustominfo;

	@SerializedName("videoInfo")
	VideoInfo mVideoInfo;
	@SerializedName("userInfo")
	UserProfile mUserInfo;
	@SerializedName("starInfo")
	UserProfile mActorInfo;
	/**
	 * Kept as raw text; this class does not parse it further.
	 */
	@SerializedName("competitionStr")
	String mCompetitionStr;
	@SerializedName("type")
	int mType;

	public List<UserProfile> getRushOrderList() {
		return mRushOrderList;
	}

	public BookOrder getCustominfo() {
		return mCustominfo;
	}

	public VideoInfo getVideoInfo() {
		return mVideoInfo;
	}

	public UserProfile getUserInfo() {
		return mUserInfo;
	}

	public UserProfile getActorInfo() {
		return mActorInfo;
	}

	public void setVideoInfo(VideoInfo v) {
		this.mVideoInfo = v;
	}

	public int getType() {
		return mType;
	}

	public String getCompetitionStr() {
		return mCompetitionStr;
	}
}
