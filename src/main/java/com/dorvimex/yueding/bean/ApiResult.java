/*
 * Gson fills the four header fields from a reply's "result" object, and ApiHelper.parseChecked
 * reads status to decide whether a reply succeeded. The nested ResultHeaderBean is used where only
 * the header is wanted.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "result" header every reply carries: status 1 is success, -2 a business error with
 * errorCode and errorMessage; mark is the list version the client caches.
 */
public class ApiResult implements Serializable {

	/**
	 * When the key is absent this stays 0, which parseChecked rejects just as it rejects -2.
	 */
	@SerializedName("status")
	int status;

	@SerializedName("errorCode")
	int errorCode;

	@SerializedName("errorMessage")
	String errorMessage;

	@SerializedName("mark")
	String mark;

	public int getStatus() {
		return status;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getMark() {
		return mark;
	}

	/**
	 * A reply that holds only the result header.
	 */
	public static class ResultHeaderBean extends BaseResponse implements Serializable {

		@SerializedName("result")
		ApiResult result;

		public ApiResult getResult() {
			return result;
		}
	}
}
