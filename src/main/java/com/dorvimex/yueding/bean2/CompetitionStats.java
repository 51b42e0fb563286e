/*
 * Gson-mapped model of a competition response that carries the competition record, a user profile,
 * a comment count, the joined users and a joined-user count. It is read only through getters.
 * Nothing here derives one value from another, so each getter returns exactly what the JSON held.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class CompetitionStats extends BaseResponse implements Serializable{

	@SerializedName("competitionInfo")
	private CompetitionInfo  mCompetitionBean;
	@SerializedName("userInfo")
	private UserProfile mUserInfoBean;
	@SerializedName("commentCount")
	private int mCommentCount;
	@SerializedName("joinInfos")
	private List<UserProfile> mJoinUserInfos;
	/**
	 * Read straight from "joinUserCount" and not counted from joinInfos, so it can differ from the
	 * size of that list, for example when the list is only a page of the joiners.
	 */
	@SerializedName("joinUserCount")
	private int mJoinUserCount;

	public UserProfile getUserInfoBean() {
		return mUserInfoBean;
	}

	public CompetitionInfo getCompetitionBean() {
		return mCompetitionBean;
	}

	public int getCommentCount() {
		return mCommentCount;
	}

	public List<UserProfile> getJoinUserInfos() {
		return mJoinUserInfos;
	}

	public int getJoinUserCount() {
		return mJoinUserCount;
	}


}
