/*
 * Gson-mapped, Serializable response pairing an ApiResult with a list of UserProfile entries read
 * from the "userInfos" key.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;

import java.io.Serializable;
import java.util.List;

public class FutureStarResponse extends BaseResponse implements Serializable {

	@SerializedName("result")
	ApiResult mResultBean;

	/**
	 * Stays null when the key is absent, so check before iterating.
	 */
	@SerializedName("userInfos")
	List<UserProfile> mFutureStarInfoList;

	public ApiResult getResultBean() {
		return mResultBean;
	}

	public List<UserProfile> getFutureStarInfoList() {
		return mFutureStarInfoList;
	}

}
