/*
 * Read-only Gson-mapped record of a fee, comment text and privilege count, filled from JSON and
 * exposed through getters only.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;

/**
 * 明星特权
 *
 */
public class PrivilegeInfo extends BaseResponse implements Serializable{
	@SerializedName("fee")
	private int mFee;
	@SerializedName("comment")
	private String mComment;
	/**
	 * Stays 0 when the key is absent.
	 */
	@SerializedName("privilegeCount")
	private int mPrivilegeCount;
	
	public int getFee() {
		return mFee;
	}
	public String getComment() {
		return mComment;
	}
	public int getPrivilegeCount() {
		return mPrivilegeCount;
	}
}
