/*
 * Handles the server reply after likes (delta) are sent during a live call.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class LiveGiftCallback extends DataLoader.SimpleListener<ResultHeaderBean> {
    final VideoLivingActivity activity;
    final int delta;

    LiveGiftCallback(VideoLivingActivity activity, int delta) {
        this.activity = activity;
        this.delta = delta;
    }

    @Override
    public void onError(VolleyError error, String errorMessage) {
    }

    @Override
    public void onSuccess(ResultHeaderBean result, String requestTag) {
        // Status 1 adds delta to sentLikeCount and refreshes the count text. For example, 10
        // already sent plus a delta of 5 gives 15.
        if (result != null && result.getResult() != null && result.getResult().getStatus() == 1) {
            activity.sentLikeCount = activity.sentLikeCount + delta;
            activity.updateLikeCountText();
        } else if (result != null && result.getResult() != null && result.getResult().getStatus() == -2) {
            if (result.getResult().getErrorCode() == 12) {
                activity.showBalanceDialog(result.getResult().getErrorMessage());
            } else {
                AppUtils.handleErrorCodeWithMessage(activity, result.getResult().getErrorCode(), result.getResult());
            }
        }
    }
}
