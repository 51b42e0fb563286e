/*
 * Gson-mapped earnings response: a result header, EarningStat values for all time, day and week,
 * and a list of monthly EarningStat entries.
 */
package com.dorvimex.yueding.bean;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean2.EarningStat;

import java.util.List;

public class IncomeResponse extends BaseResponse {

	@SerializedName("result")
	ApiResult mResult;

	@SerializedName("allIncome")
	EarningStat mAllIncome;

	@SerializedName("dayIncome")
	EarningStat mDayIncome;

	@SerializedName("weekIncome")
	EarningStat mWeekIncome;

	/**
	 * The JSON key is spelled "mothIncome"; changing it to match the field name would leave this
	 * list null.
	 */
	@SerializedName("mothIncome")
	List<EarningStat> mMonthIncome;

	public ApiResult getResult() {
		return mResult;
	}

	public EarningStat getAllIncome() {
		return mAllIncome;
	}

	public EarningStat getDayIncome() {
		return mDayIncome;
	}

	public EarningStat getWeekIncome() {
		return mWeekIncome;
	}

	public List<EarningStat> getMonthIncome() {
		return mMonthIncome;
	}

}
