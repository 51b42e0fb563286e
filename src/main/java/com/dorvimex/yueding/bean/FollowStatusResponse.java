/*
 * Gson-mapped response holding a result header, a UserProfile, a FeedItem list read from the
 * "newList" key, and an integer follow flag.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.UserProfile;

import java.util.List;

public class FollowStatusResponse extends BaseResponse {
	@SerializedName("result")
	ApiResult mResult;

	@SerializedName("userInfo")
	UserProfile mUserInfo;

	@SerializedName("newList")
	List<FeedItem> mNewsList;

	@SerializedName("isFollow")
	int mIsFollow;

	public ApiResult getResult() {
		return mResult;
	}

	public UserProfile getUserInfo() {
		return mUserInfo;
	}

	public List<FeedItem> getNewsList() {
		return mNewsList;
	}

	/**
	 * Only exactly 1 counts as true, so 0, 2 or a missing key (which leaves the int at 0) all
	 * return false.
	 */
	public boolean isFollow() {
		return mIsFollow == 1;
	}

}
