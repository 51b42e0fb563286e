/*
 * Gson fills the result header and the ChatMessage2 list from the reply; each getter returns what
 * was parsed, or null when its key is missing.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.ChatMessage2;

import java.util.List;

/**
 * A page of a video's comments.
 */
public class CommentListResponse extends BaseResponse {

	@SerializedName("result")
	ApiResult result;

	@SerializedName("commentInfos")
	List<ChatMessage2> commentInfos;

	public List<ChatMessage2> getCommentInfos() {
		return commentInfos;
	}

	public ApiResult getResult() {
		return result;
	}
}
