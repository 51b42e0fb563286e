/*
 * Gson-mapped login reply with a user id and number, a token string, an "isfirst" flag and a
 * message, plus four account type codes from 1 to 4.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {

	public static final int ACCOUNT_TYPE_MOBILE = 1;
	public static final int ACCOUNT_TYPE_WECHAT = 2;
	public static final int ACCOUNT_TYPE_QQ     = 3;
	public static final int ACCOUNT_TYPE_WEIBO  = 4;

	@SerializedName("userId")
	private long mUserId;

	@SerializedName("userNum")
	private long mUserNum;

	@SerializedName("token")
	private String mToken;

	/**
	 * Kept as the raw int; getIsFirst returns it unconverted, and an absent key yields 0.
	 */
	@SerializedName("isfirst")
	private int mIsFirst;

	@SerializedName("msg")
	private String mMsg;

	public long getUserId() {
		return mUserId;
	}

	public long getUserNum() {
		return mUserNum;
	}

	public int getIsFirst() {
		return mIsFirst;
	}

	public String getToken() {
		return mToken;
	}

	public String getMsg() {
		return mMsg;
	}

}
