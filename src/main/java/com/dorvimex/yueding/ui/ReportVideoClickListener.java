/*
 * Reports the video currently selected in the detail view. With an empty or null list a toast says
 * there is nothing to report; otherwise the video id goes to ApiManager.loadPeriod with the
 * wallet's user id, or with 0L and the fallback callback when no main model or wallet is loaded.
 * The menu dialog closes in every case.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.RankInfo;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ReportVideoClickListener implements View.OnClickListener {
    final CompetitionDetailView outer;

    ReportVideoClickListener(CompetitionDetailView competitionDetailView) {
        this.outer = competitionDetailView;
    }

    @Override
    public void onClick(View v) {
        // Checked first so the currentIndex lookups below never run on an empty list.
        if (outer.matchVideos == null || outer.matchVideos.size() <= 0) {
            AppUtils.showToast(outer.context, outer.context.getString(R.string.competition_dialog_no_report_video), 0);
        } else if (MainApp.getInstance().getMainModel() == null || MainApp.getInstance().getMainModel().getWallet() == null) {
            // No main model or wallet, so the user id argument is 0L.
            ApiManager.getInstance().loadPeriod(new ReportVideoFallbackCallback(this), ((RankInfo) outer.matchVideos.get(outer.currentIndex)).getVideoInfo().getId(), 0L, 0);
        } else {
            ApiManager.getInstance().loadPeriod(new ReportVideoCallback(this), ((RankInfo) outer.matchVideos.get(outer.currentIndex)).getVideoInfo().getId(), MainApp.getInstance().getMainModel().getWallet().getUserId(), 0);
        }
        DialogHelper.dismissSafely(outer.context, outer.menuDialog);
    }
}
