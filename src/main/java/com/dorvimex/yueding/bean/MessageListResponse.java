/*
 * Holds chat messages from "circlemsgs" and push messages from "sysmsgs"; unlike the other
 * responses it has setters, so either list can be replaced after parsing.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.ChatMessage;
import com.dorvimex.yueding.bean2.PushMessage;

import java.util.List;

public class MessageListResponse extends BaseResponse {

	@SerializedName("circlemsgs")
	List<ChatMessage> mCirclemsgs;

	@SerializedName("sysmsgs")
	List<PushMessage> mSysmsgs;

	public List<PushMessage> getSysmsgs() {
		return mSysmsgs;
	}

	public List<ChatMessage> getCirclemsgs() {
		return mCirclemsgs;
	}

	/**
	 * Keeps the given list itself, not a copy.
	 */
	public void setSysmsgList(List<PushMessage> sysmsgs) {
		mSysmsgs = sysmsgs;
	}

	public void setCirclemsgList(List<ChatMessage> circlemsgs) {
		mCirclemsgs = circlemsgs;
	}
}
