/*
 * Gson-mapped response holding a result header, a banner list of JumpAction entries and a video
 * list of DetailBundle entries.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.DetailBundle;
import com.dorvimex.yueding.bean2.JumpAction;

import java.util.List;

public class HomeResponse extends BaseResponse {
	/**
	 * Gson skips static fields, so these two tab ids are never filled from the JSON; they only
	 * give fixed values 1 and 2.
	 */
	public static final int PAGE_TAB_HOT = 1;
	public static final int PAGE_TAB_NEW = 2;

	@SerializedName("result")
	ApiResult mResult;

	@SerializedName("bannerList")
	List<JumpAction> mBannerList;

	@SerializedName("videoList")
	List<DetailBundle> mVideoList;

	public ApiResult getResult() {
		return mResult;
	}

	public List<JumpAction> getBannerList() {
		return mBannerList;
	}

	public List<DetailBundle> getVideoList() {
		return mVideoList;
	}
}
