/*
 * Gson-mapped, Serializable response pairing an ApiResult with a list of DetailBundle entries read
 * from "videoInfos".
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.DetailBundle;

import java.io.Serializable;
import java.util.List;

public class NewStarResponse extends BaseResponse implements Serializable {

	@SerializedName("result")
	ApiResult mResultBean;

	/**
	 * Null if the key is missing.
	 */
	@SerializedName("videoInfos")
	List<DetailBundle> mNewStarInfoList;

	public ApiResult getResultBean() {
		return mResultBean;
	}

	public List<DetailBundle> getNewStarInfoList() {
		return mNewStarInfoList;
	}

}
