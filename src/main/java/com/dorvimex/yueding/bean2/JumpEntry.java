/*
 * Gson-mapped entry that holds a title, comment, picture, numeric type and a shared id.
 * PushMessage.MsgEntity.getTaskInfoBean builds one by parsing a message's JSON text into this
 * class, and the TYPE_ constants below are the values that mType is compared against.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

public class JumpEntry extends BaseResponse {
	public final static int TYPE_JUMP_APPLICATION_STAR = 1;
	public final static int TYPE_JUMP_DO_ORDER = 2; // 达人做预约
	public final static int TYPE_JUMP_MATCH_REPORT = 3; // 比赛赛事报名中进入课程
	/**
	 * Zero is also what an int field keeps when the JSON has no "type" key, so a missing type
	 * reads as this value.
	 */
	public final static int TYPE_LOGIN_REWARDS = 0; // 登录奖励

	@SerializedName("title")
	String mTitle;
	@SerializedName("comment")
	String mComment;
	@SerializedName("type")
	int mType;
	@SerializedName("pic")
	String mPic;
	/**
	 * Generic id whose meaning depends on mType, which is why it has no more specific name.
	 */
	@SerializedName("commonId")
	long mCommonId;

	public String getTitle() {
		return mTitle;
	}

	public String getComment() {
		return mComment;
	}

	public int getType() {
		return mType;
	}

	public String getPic() {
		return mPic;
	}

	public long getCommonId() {
		return mCommonId;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public void setComment(String comment) {
		mComment = comment;
	}

	public void setType(int type) {
		mType = type;
	}

	public void setPic(String pic) {
		mPic = pic;
	}

	public void setCommonId(long commonId) {
		mCommonId = commonId;
	}
}
