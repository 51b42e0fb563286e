/*
 * Handles the income statistics response for InComeView. On status 1 it copies the all-time, day,
 * week and month income into the view's income object and redraws. On status -2 it passes the
 * error code to AppUtils.handleErrorCode.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.IncomeResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class IncomeStatsCallback extends DataLoader.SimpleListener<IncomeResponse> {
    final InComeView incomeView;

    IncomeStatsCallback(InComeView incomeView) {
        this.incomeView = incomeView;
    }

    @Override
    public void onError(VolleyError error, String tag) {
    }

    @Override
    public void onSuccess(IncomeResponse response, String tag) {
        if (response != null && response.getResult().getStatus() == 1) {
            incomeView.income.setAllIncome(response.getAllIncome());
            incomeView.income.setDayIncome(response.getDayIncome());
            incomeView.income.setMonthIncome(response.getMonthIncome());
            incomeView.income.setWeekIncome(response.getWeekIncome());
            incomeView.refreshViews();
        } else if (response != null && response.getResult().getStatus() == -2) {
            AppUtils.handleErrorCode(incomeView.context, response.getResult().getErrorCode());
        }
    }
}
