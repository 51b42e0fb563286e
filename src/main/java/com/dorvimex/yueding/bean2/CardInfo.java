/*
 * Gson-mapped model for one card: each field takes the value of the JSON key named in its
 * @SerializedName annotation, and plain getter/setter pairs read or overwrite those fields with no
 * checks. Missing keys leave the ints and longs at 0 and the strings null, and Serializable lets
 * whole instances go through Java serialization.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;

/**
 * 卡片信息
 */
public class CardInfo extends BaseResponse implements Serializable{
	/**
	 * The fields are package-private, so classes in this package can read and write them directly,
	 * bypassing the accessors.
	 */
	@SerializedName("skillid")
	int mSkillId;

	@SerializedName("ty")
	int mCardType;

	@SerializedName("logo")
	String mLogoUrl;
	
	@SerializedName("color")
	String mCardColor;

	@SerializedName("title")
	String mTitle;

	@SerializedName("content")
	String mContent;

	@SerializedName("pic")
	String mCardPicUrl;

	@SerializedName("coins")
	int mGoldCoins;

	/**
	 * The JSON key "gid" fills mTaskId, and the getter and setter are named after the field rather
	 * than the key.
	 */
	@SerializedName("gid")
	long mTaskId;

	/**
	 * Kept as the raw long from JSON, with no unit conversion here.
	 */
	@SerializedName("expiretime")
	long mExpiretime;

	@SerializedName("fdesc")
	String mSendShowDesc;

	@SerializedName("tdesc")
	String mGetShowDesc;

	@SerializedName("tips")
	String mSendTips;
	
	/**
	 * Constants to compare with getCardType(); nothing in this class checks that mCardType holds
	 * one of them, so any other server value passes through unchanged.
	 */
	public static final int CARD_TYPE_SHOW = 1;
	public static final int CARD_TYPE_REWARD = 2;

	public int getCardType() {
		return mCardType;
	}

	public void setCardType(int mCardType) {
		this.mCardType = mCardType;
	}

	public int getSkillId() {
		return mSkillId;
	}

	public void setSkillId(int mSkillId) {
		this.mSkillId = mSkillId;
	}

	public String getCardColor() {
		return mCardColor;
	}

	public void setCardColor(String mCardColor) {
		this.mCardColor = mCardColor;
	}

	public String getLogoUrl() {
		return mLogoUrl;
	}

	public void setLogoUrl(String mLogoUrl) {
		this.mLogoUrl = mLogoUrl;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String mContent) {
		this.mContent = mContent;
	}

	public String getCardPicUrl() {
		return mCardPicUrl;
	}

	public void setCardPicUrl(String mCardPicUrl) {
		this.mCardPicUrl = mCardPicUrl;
	}

	public int getGoldCoins() {
		return mGoldCoins;
	}

	public void setGoldCoins(int mGoldCoins) {
		this.mGoldCoins = mGoldCoins;
	}

	public long getTaskId() {
		return mTaskId;
	}

	public void setTaskId(long mTaskId) {
		this.mTaskId = mTaskId;
	}

	public long getExpiretime() {
		return mExpiretime;
	}

	public void setExpiretime(long mExpiretime) {
		this.mExpiretime = mExpiretime;
	}

	public String getSendShowDesc() {
		return mSendShowDesc;
	}

	public void setSendShowDesc(String mSendShowDesc) {
		this.mSendShowDesc = mSendShowDesc;
	}

	public String getGetShowDesc() {
		return mGetShowDesc;
	}

	public void setGetShowDesc(String mGetShowDesc) {
		this.mGetShowDesc = mGetShowDesc;
	}

	public String getSendTips() {
		return mSendTips;
	}

	public void setSendTips(String mSendTips) {
		this.mSendTips = mSendTips;
	}
	
}
