/*
 * Gson fills every field from the key named in its annotation. A key the reply lacks leaves its
 * list null and its count 0, so callers check each list for null before using it. The sections
 * come in pairs of an entry list and an int count, and the count is read separately from the list.
 * The dynamic, order-detail and booking sections all decode to RushOrder, while the held-match,
 * joined-video and guard sections use CompetitionStats, RankInfo and UserProfile.
 */
package com.dorvimex.yueding.bean;

import com.dorvimex.yueding.bean2.CompetitionStats;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.bean2.RushOrder;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.bean2.VideoUseInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A user's home page: the profile and, per section, a short list with its full count.
 */
public class HomePageData extends BaseResponse {

	@SerializedName("result")
	ApiResult result;

	@SerializedName("userInfo")
	UserProfile userInfo;

	/**
	 * Holds VideoUseInfo entries; starSkillCount below comes from its own key and need not equal
	 * this list's size.
	 */
	@SerializedName("starSkillList")
	List<VideoUseInfo> starSkillList;

	@SerializedName("starSkillCount")
	int starSkillCount;

	/**
	 * This list, orderDetailList and myBookList share the RushOrder type, so the same accessors
	 * and parsing apply to all three sections.
	 */
	@SerializedName("dynamicList")
	List<RushOrder> dynamicList;

	@SerializedName("dynamicCount")
	int dynamicCount;

	@SerializedName("orderDetailList")
	List<RushOrder> orderDetailList;

	@SerializedName("orderDetailCount")
	int orderDetailCount;

	@SerializedName("myBookList")
	List<RushOrder> myBookList;

	@SerializedName("myBookCount")
	int myBookCount;

	@SerializedName("holdMatchList")
	List<CompetitionStats> holdMatchList;

	@SerializedName("holdMatchCount")
	int holdMatchCount;

	@SerializedName("joinMatchVideoList")
	List<RankInfo> joinMatchVideoList;

	@SerializedName("joinMatchVideoCount")
	int joinMatchVideoCount;

	/**
	 * Reuses UserProfile, the same type as userInfo, for each listed user.
	 */
	@SerializedName("guardUserInfoList")
	List<UserProfile> guardUserInfoList;

	@SerializedName("guardUserInfoCount")
	int guardUserInfoCount;

	public ApiResult getResult() {
		return result;
	}

	public UserProfile getUserInfo() {
		return userInfo;
	}

	public List<VideoUseInfo> getStarSkillList() {
		return starSkillList;
	}

	public int getStarSkillCount() {
		return starSkillCount;
	}

	public List<RushOrder> getDynamicList() {
		return dynamicList;
	}

	public int getDynamicCount() {
		return dynamicCount;
	}

	public List<RushOrder> getOrderDetailList() {
		return orderDetailList;
	}

	public int getOrderDetailCount() {
		return orderDetailCount;
	}

	public List<RushOrder> getMyBookList() {
		return myBookList;
	}

	public int getMyBookCount() {
		return myBookCount;
	}

	public List<CompetitionStats> getHoldMatchList() {
		return holdMatchList;
	}

	public int getHoldMatchCount() {
		return holdMatchCount;
	}

	public List<RankInfo> getJoinMatchVideoList() {
		return joinMatchVideoList;
	}

	public int getJoinMatchVideoCount() {
		return joinMatchVideoCount;
	}

	public List<UserProfile> getGuardUserInfoList() {
		return guardUserInfoList;
	}

	public int getGuardUserInfoCount() {
		return guardUserInfoCount;
	}
}
