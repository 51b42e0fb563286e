/*
 * Gson-mapped entry pairing a user name with an integer coin amount, which is 0 when absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

public class RewardItem extends BaseResponse {
	@SerializedName("userName")
	String mUserName;

	@SerializedName("coin")
	int mCoin;

	public String getUserName() {
		return mUserName;
	}

	public int getCoin() {
		return mCoin;
	}

}
