/*
 * Gson-mapped, Serializable response pairing an ApiResult with a list of UserProfile entries read
 * from the "userList" key.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;

import java.io.Serializable;
import java.util.List;

public class GuardListResponse extends BaseResponse implements Serializable {

	@SerializedName("result")
	ApiResult mResultBean;

	/**
	 * Null when "userList" is missing from the JSON.
	 */
	@SerializedName("userList")
	List<UserProfile> mGuardList;

	public ApiResult getResultBean() {
		return mResultBean;
	}

	public List<UserProfile> getGuardList() {
		return mGuardList;
	}

}
