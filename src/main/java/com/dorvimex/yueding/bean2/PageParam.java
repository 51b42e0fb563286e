/*
 * Gson-mapped description of one page parameter, with its key, display name, current value and
 * display flags. StarSkill holds a list of these under "pagePros". Only mValue can be changed
 * after parsing.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;

public class PageParam extends BaseResponse implements Serializable{
	@SerializedName("paramName")
	String mParamName;
	@SerializedName("name")
	String mName;
	@SerializedName("value")
	String mValue;
	/**
	 * The server's int flags are kept as ints; callers decide which number counts as on.
	 */
	@SerializedName("isShowFAQ")
	int mIsShowFaq;
	@SerializedName("isShowWordCount")
	int mIsShowWordCount;
	@SerializedName("wordCount")
	int mWordLimit;

	public String getName() {
		return mName;
	}

	public String getValue() {
		return mValue;
	}
	/**
	 * Returns the value just stored, which lets a caller assign and use it in one expression.
	 */
	public String setValue(String mValue) {
		this.mValue = mValue;
		return mValue;
	}
	
	public int getIsShowFaq() {
		return mIsShowFaq;
	}

	public int getIsShowWordCount() {
		return mIsShowWordCount;
	}

	public int getWordLimit() {
		return mWordLimit;
	}

	public String getParamName() {
		return mParamName;
	}
}
