/*
 * Gson fills the result header, the RushOrder list and the cancel text. Unlike the other replies,
 * the header is read through getResultHeader.
 */
package com.dorvimex.yueding.bean;

import com.dorvimex.yueding.bean2.RushOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of orders, and the text shown when an order is cancelled.
 */
public class OrderListResponse extends BaseResponse {

	@SerializedName("result")
	ApiResult result;

	@SerializedName("orderList")
	List<RushOrder> orderList;

	/**
	 * Null when the reply has no cancelOrderTxt key.
	 */
	@SerializedName("cancelOrderTxt")
	String cancelOrderTxt;

	public ApiResult getResultHeader() {
		return result;
	}

	public List<RushOrder> getOrderList() {
		return orderList;
	}

	public String getCancelOrderTxt() {
		return cancelOrderTxt;
	}
}
