/*
 * Receives the skill-video response loaded for an ApplicationStarStepView and updates that view's
 * loading, empty and content states. Both callbacks hide the loading view first. Only a non-null
 * response whose result header has status 1 reaches bindData. Every other outcome shows the
 * no-data view, together with either the server's error-code handling or a network-check toast.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.SkillVideoResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class ApplicationStarStepCallback extends DataLoader.SimpleListener<SkillVideoResponse> {
    final ApplicationStarStepView view;

    ApplicationStarStepCallback(ApplicationStarStepView view) {
        this.view = view;
    }

    @Override
    public void onError(VolleyError error, String exceptionId) {
        view.loadingView.setVisibility(View.GONE);
        view.noDataView.setVisibility(View.VISIBLE);
        AppUtils.showToast(view.context, view.context.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(SkillVideoResponse result, String exceptionId) {
        view.loadingView.setVisibility(View.GONE);
        if (result != null) {
            if (result.getResult() != null && result.getResult().getStatus() == 1) {
                view.bindData(result);
            } else if (result.getResult() != null && result.getResult().getStatus() != 1) {
                AppUtils.handleErrorCode(view.context, result.getResult().getErrorCode());
                view.noDataView.setVisibility(View.VISIBLE);
            } else {
                view.noDataView.setVisibility(View.VISIBLE);
                AppUtils.showToast(view.context, view.context.getString(R.string.check_cur_net_tips), 0);
            }
        } else {
            view.noDataView.setVisibility(View.VISIBLE);
            AppUtils.showToast(view.context, view.context.getString(R.string.check_cur_net_tips), 0);
        }
    }

}
