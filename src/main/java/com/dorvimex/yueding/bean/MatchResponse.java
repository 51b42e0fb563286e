/*
 * Gson-mapped response holding a result header, comment text, an integer fee, a RankInfo list and
 * three share fields for picture, title and comment.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.RankInfo;

import java.util.List;

public class MatchResponse extends BaseResponse {

	@SerializedName("result")
	private ApiResult mResult;

	@SerializedName("comment")
	private String mComment;

	@SerializedName("fee")
	private int mFee;

	/**
	 * Read from "comVideoInfos"; a missing key leaves this null, while an empty JSON array gives
	 * an empty list.
	 */
	@SerializedName("comVideoInfos")
	private List<RankInfo> mMatchVideoInfoList;

	@SerializedName("sharePic")
	private String mSharePic;

	@SerializedName("shareTitle")
	private String mShareTitle;

	@SerializedName("shareComment")
	private String mShareComment;
	
	public ApiResult getResult() {
		return mResult;
	}

	public String getComment() {
		return mComment;
	}

	public int getFee() {
		return mFee;
	}

	public List<RankInfo> getMatchVideoInfoList() {
		return mMatchVideoInfoList;
	}

	public String getSharePic(){
		return mSharePic;
	}

	public String getShareTitle(){
		return mShareTitle;
	}

	public String getShareComment(){
		return mShareComment;
	}

}
