/*
 * Gson-mapped response with a result header, title, invite number, total coins, a show flag,
 * comment text, four share fields and a list of RewardItem entries.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareRewardResponse extends BaseResponse {
	@SerializedName("result")
	ApiResult mResultHeader;

	@SerializedName("title")
	String mTitle;

	/**
	 * Kept as a String, unlike the int totalCoin, so getInviteNum returns the text as parsed.
	 */
	@SerializedName("inviteNum")
	String mInviteNum;

	@SerializedName("totalCoin")
	int mTotalCoin;

	/**
	 * Raw int from "isShow"; getIsShow returns it without turning it into a boolean, so callers
	 * decide which values mean shown.
	 */
	@SerializedName("isShow")
	int mIsShow;

	@SerializedName("comment")
	String mComment;

	@SerializedName("shareTitle")
	String mShareTitle;
	
	@SerializedName("shareComment")
	String mShareComment;

	@SerializedName("sharePic")
	String mSharePic;

	@SerializedName("shareUrl")
	String mShareUrl;

	@SerializedName("rewardList")
	List<RewardItem> mRewardList;


	public String getTitle() {
		return mTitle;
	}

	public ApiResult getResultHeader() {
		return mResultHeader;
	}

	public String getInviteNum() {
		return mInviteNum;
	}

	public int getTotalCoin() {
		return mTotalCoin;
	}

	public List<RewardItem> getRewardList() {
		return mRewardList;
	}
	
	public int getIsShow(){
		return mIsShow;
	}
	
	public String getComment(){
		return mComment;
	}
	
	public String getShareTitle(){
		return mShareTitle;
	}
	
	public String getShareComment(){
		return mShareComment;
	}
	
	public String getSharePic(){
		return mSharePic;
	}
	
	public String getShareUrl(){
		return mShareUrl;
	}
}
