/*
 * Gson-mapped description of one star skill: its display data, fee, word limit, status flags and
 * two nested lists. The "sort" list holds SkillOption choices, each with its own fee and word
 * limit. The "pagePros" list holds PageParam items describing the input fields. Name, comment and
 * fee can be overwritten after parsing, and the rest is read-only.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class StarSkill extends BaseResponse implements Serializable {

	/**
	 * The JSON key is "ide", not "id"; renaming it breaks the mapping silently and leaves mId at
	 * 0.
	 */
	@SerializedName("ide")
	int mId;
	@SerializedName("name")
	String mName;
	@SerializedName("choiceTitleName")
	String mChoiceTitleName;
	@SerializedName("comment")
	String mComment;
	@SerializedName("color")
	String mColor;
	/**
	 * Sub-options of the skill, mapped from "sort"; it is unrelated to the SORT_TYPE_ constants,
	 * which apply to mSortType.
	 */
	@SerializedName("sort")
	List<SkillOption> mSort;
	@SerializedName("picUrl")
	String mPicUrl;
	@SerializedName("smallPicUrl")
	String mSmallPicUrl;
	/**
	 * Skill-wide limit; each SkillOption carries its own wordCountLimit, which can differ.
	 */
	@SerializedName("wordCountLimit")
	int mWordLimit;
	@SerializedName("fee")
	int mFee;
	@SerializedName("pagePros")
	List<PageParam> mPageProsList;
	/**
	 * Compared against SORT_TYPE_NONE, SORT_TYPE_HOT and SORT_TYPE_ONLY. A missing key leaves 0,
	 * which reads as SORT_TYPE_NONE.
	 */
	@SerializedName("sortType")
	int mSortType;
	/**
	 * Two separate server flags: status switches the skill itself, while isOpen only controls
	 * whether it is shown, so both need checking.
	 */
	@SerializedName("status")
	int mStatus;// 达人技能开启§关闭控制
	@SerializedName("isOpen")
	int mIsOpen;// 达人技能前端显示控制
	/**
	 * Free text from the server that accompanies the status, returned unchanged.
	 */
	@SerializedName("reason")
	String mReason;
	@SerializedName("customCount")
	int mCustomCount;

	public static final int SORT_TYPE_NONE = 0;
	public static final int SORT_TYPE_HOT = 1;
	public static final int SORT_TYPE_ONLY = 2;

	public int getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getChoiceTitleName() {
		return mChoiceTitleName;
	}

	public String getComment() {
		return mComment;
	}

	public void setComment(String comment) {
		this.mComment = comment;
	}

	public String getColor() {
		return mColor;
	}

	public List<SkillOption> getSort() {
		return mSort;
	}

	public String getPicUrl() {
		return mPicUrl;
	}

	public String getSmallPicUrl() {
		return mSmallPicUrl;
	}

	public int getWordLimit() {
		return mWordLimit;
	}

	public int getFee() {
		return mFee;
	}

	public void setFee(int fee) {
		this.mFee = fee;
	}

	public List<PageParam> getPageProsList() {
		return mPageProsList;
	}

	public int getSortType() {
		return mSortType;
	}

	public int getStatus() {
		return mStatus;
	}

	public int getIsOpen() {
		return mIsOpen;
	}

	public String getReason() {
		return mReason;
	}

	public int getCustomCount() {
		return mCustomCount;
	}

	/**
	 * One selectable choice inside a skill's "sort" list. It uses the same "ide" key for its id
	 * and carries its own fee, picture, word limit and parameter name.
	 */
	public static class SkillOption extends BaseResponse implements Serializable {

		@SerializedName("ide")
		int mId;
		@SerializedName("name")
		String mName;
		@SerializedName("fee")
		int mFee;
		@SerializedName("picUrl")
		String mPicUrl;
		@SerializedName("wordCountLimit")
		int mWordCountLimit;
		@SerializedName("comment")
		String mComment;
		/**
		 * Same key as PageParam's "paramName", which lets a choice be linked to a page parameter
		 * by name.
		 */
		@SerializedName("paramName")
		String mParamName;

		public int getId() {
			return mId;
		}

		public String getName() {
			return mName;
		}

		public int getFee() {
			return mFee;
		}

		public String getPicUrl() {
			return mPicUrl;
		}

		public int getWordCountLimit() {
			return mWordCountLimit;
		}

		public String getComment() {
			return mComment;
		}

		public String getParamName() {
			return mParamName;
		}

	}

}
