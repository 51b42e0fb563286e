/*
 * Gson fills the result header and the ServiceCategory list; each getter returns null when its key
 * is absent from the reply.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Video categories a star offers (VideoCategoryRequest).
 */
public class VideoCategoryRepBean extends BaseResponse {

	@SerializedName("result")
	ApiResult result;

	@SerializedName("videoCategoryList")
	List<ServiceCategory> videoCategoryList;

	public List<ServiceCategory> getVideoCategoryList() {
		return videoCategoryList;
	}

	public ApiResult getResult() {
		return result;
	}
}
