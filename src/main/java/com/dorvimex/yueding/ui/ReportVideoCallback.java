/*
 * Handles the report request that ReportVideoClickListener sends for a user with a loaded wallet,
 * and shows a toast for each outcome.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ResultResponse2;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class ReportVideoCallback extends DataLoader.SimpleListener<ResultResponse2> {
    final ReportVideoClickListener outer;

    ReportVideoCallback(ReportVideoClickListener reportVideoClickListener) {
        this.outer = reportVideoClickListener;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        // A network error shows the check-network tip, as a null result does below.
        AppUtils.showToast(outer.outer.context, outer.outer.context.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(ResultResponse2 result, String tag) {
        if (result == null) {
            AppUtils.showToast(outer.outer.context, outer.outer.context.getString(R.string.check_cur_net_tips), 0);
        } else if (result.getResult() != null && result.getResult().getStatus() == 1) {
            AppUtils.showToast(outer.outer.context, outer.outer.context.getString(R.string.report_success), 0);
        } else if (result.getResult() != null && result.getResult().getStatus() == -2) {
            // Any other status, or a response with no inner result, shows nothing.
            AppUtils.showToast(outer.outer.context, result.getResult().getErrorMessage(), 0);
        }
    }
}
