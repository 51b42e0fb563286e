/*
 * Groups income figures into all-time, daily and weekly EarningStat objects and a list of
 * per-month EarningStat entries, all parsed by Gson. Any of the four is null when its key is
 * missing from the JSON.
 */
package com.dorvimex.yueding.bean2;

import com.google.gson.annotations.SerializedName;
import com.dorvimex.yueding.bean.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class IncomeSummary extends BaseResponse implements Serializable {

    @SerializedName("allIncome")
    private EarningStat mAllIncome;
    @SerializedName("dayIncome")
    private EarningStat mDayIncome;
    @SerializedName("weekIncome")
    private EarningStat mWeekIncome;
    /**
     * The annotation string "mothIncome" must match the server key character for character; the
     * field name differs from it.
     */
    @SerializedName("mothIncome")
    private List<EarningStat> mMonthIncome;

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

    public void setAllIncome(EarningStat allIncome) {
        this.mAllIncome = allIncome;
    }

    public void setDayIncome(EarningStat dayIncome) {
        this.mDayIncome = dayIncome;
    }

    public void setWeekIncome(EarningStat weekIncome) {
        this.mWeekIncome = weekIncome;
    }

    /**
     * Stores the given list reference as is.
     */
    public void setMonthIncome(List<EarningStat> monthIncome) {
        this.mMonthIncome = monthIncome;
    }
}
