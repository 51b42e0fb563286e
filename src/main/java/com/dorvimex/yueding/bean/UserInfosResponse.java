/*
 * Gson-mapped response pairing an ApiResult with a list of UserProfile entries from "userInfos";
 * the list is null when the key is absent.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;

import java.util.List;

public class UserInfosResponse extends BaseResponse {

	@SerializedName("result")
	ApiResult mResultHeaderBean;

	@SerializedName("userInfos")
	List<UserProfile> mUserInfos;

	public ApiResult getResultHeaderBean() {
		return mResultHeaderBean;
	}

	public List<UserProfile> getUserInfos() {
		return mUserInfos;
	}
}
