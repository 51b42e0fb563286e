/*
 * Gson-mapped jump target whose actionValue string is parsed into a LocalPage on first use and
 * cached in mLocalPageInfo for later getPageId and getParam calls.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;
import com.dorvimex.yueding.utils.LocalPage;

public class JumpAction extends BaseResponse {

	@SerializedName("ide")
	long mId;
	@SerializedName("url")
	String mUrl;
	@SerializedName("actionType")
	int mActionType;
	@SerializedName("actionValue")
	String mActionValue;
	@SerializedName("expireTime")
	long mExpireTime;

	LocalPage mLocalPageInfo = null;

	public long getId() {
		return mId;
	}

	public String getUrl() {
		return mUrl;
	}

	public int getActionType() {
		return mActionType;
	}

	public String getActionValue() {
		return mActionValue;
	}

	/**
	 * Returns -1 unless mActionType is 3. For example, type 1 gives -1 without parsing, while type
	 * 3 parses mActionValue once and returns that page id.
	 */
	public int getPageId() {
		int ret = -1;
		if (mActionType == 3) {
			if (null != mLocalPageInfo) {
				ret = mLocalPageInfo.getPageId();
			} else {
				mLocalPageInfo = new LocalPage(mActionValue);
				ret = mLocalPageInfo.getPageId();
			}
		}
		return ret;
	}

	/**
	 * Parses mActionValue whatever the action type, so calling this first also fills the cache
	 * that getPageId reuses.
	 */
	public long getParam() {
		if (null == mLocalPageInfo) {
			mLocalPageInfo = new LocalPage(mActionValue);
		}
		return mLocalPageInfo.getParam();
	}

	public long getExpireTime() {
		return mExpireTime;
	}
}
