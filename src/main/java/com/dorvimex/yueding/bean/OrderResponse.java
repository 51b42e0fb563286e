/*
 * Gson-mapped response with a result header, two long ids, a RushOrder detail read from
 * "customInfo" and a MessageInfo.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.bean2.RushOrder;

public class OrderResponse extends BaseResponse {

	@SerializedName("result")
	ApiResult mResult;

	@SerializedName("customId")
	long mCustomId;

	@SerializedName("customInfo")
	RushOrder mOrderDetailBean;

	@SerializedName("consumerId")
	long mConsumerId;

	@SerializedName("messageInfo")
	MessageInfo mMessageInfo;

	public ApiResult getResult() {
		return mResult;
	}

	/**
	 * Returns the "customId" value under the name getOrderId; no getter is named after the JSON
	 * key.
	 */
	public long getOrderId() {
		return mCustomId;
	}

	public long getConsumerId() {
		return mConsumerId;
	}

	public RushOrder getOrderDetailBean() {
		return mOrderDetailBean;
	}

	public MessageInfo getMessageInfo() {
		return mMessageInfo;
	}
}
