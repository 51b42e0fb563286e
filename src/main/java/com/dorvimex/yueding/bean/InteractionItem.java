/*
 * Gson-mapped item with an id, a fee, a tag id and name, and a VideoInfo, plus static integer type
 * codes.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.VideoInfo;

public class InteractionItem extends BaseResponse {
	
	/**
	 * The type codes run from 2 through 9 with no value 1, and being static they are never set by
	 * Gson.
	 */
	public static final int TYPE_MORING = 2;
	public static final int TYPE_NIGHT = 3;
	public static final int TYPE_ENCOURAGE = 4;
	public static final int TYPE_KISS = 5;
	public static final int TYPE_HUG = 6;
	public static final int TYPE_SAY_HELLO = 7;
	public static final int TYPE_GET_ORDER = 8;
	public static final int TYPE_GET_BOUNTY = 9;

	/**
	 * The JSON key is "ide", not "id"; if it is absent the long id stays 0.
	 */
	@SerializedName("ide")
	private long mId;

	@SerializedName("fee")
	private int mFee;

	@SerializedName("tagId")
	private int mTagId;

	@SerializedName("tagName")
	private String mTagName;

	@SerializedName("videoInfo")
	private VideoInfo mVideoInfo;

	public long getId() {
		return mId;
	}

	public int getFee() {
		return mFee;
	}

	public int getTagId() {
		return mTagId;
	}

	public String getTagName() {
		return mTagName;
	}

	public VideoInfo getVideoInfo() {
		return mVideoInfo;
	}

}
