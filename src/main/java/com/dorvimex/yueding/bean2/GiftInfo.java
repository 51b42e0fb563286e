/*
 * Read-only Gson-mapped gift entry: fields are filled from JSON and exposed through getters only,
 * with no setters.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;

public class GiftInfo extends BaseResponse implements Serializable{
	/**
	 * The key "ide" fills an int here, while FeeRecord and VideoInfo read the same key into a
	 * long.
	 */
	@SerializedName("ide")
	int mId;
	@SerializedName("name")
	String mName;
	@SerializedName("comment")
	String mComment;
	@SerializedName("picUrl")
	String mPicUrl;
	@SerializedName("smallPicUrl")
	String mSmallPicUrl;
	@SerializedName("fee")
	int mFee;
	
	public int getId() {
		return mId;
	}
	public String getName() {
		return mName;
	}
	public String getComment() {
		return mComment;
	}
	public String getPicUrl() {
		return mPicUrl;
	}
	public String getSmallPicUrl() {
		return mSmallPicUrl;
	}
	public int getFee() {
		return mFee;
	}
}
