/*
 * Response listener for live-screen requests whose outcome is unused. Both success and error are
 * ignored.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ApiResult.ResultHeaderBean;
import com.dorvimex.yueding.loader.DataLoader;

class LiveEmptyCallback extends DataLoader.SimpleListener<ResultHeaderBean> {
    final VideoLivingActivity activity;

    LiveEmptyCallback(VideoLivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error, String errorMessage) {
    }

    @Override
    public void onSuccess(ResultHeaderBean result, String requestTag) {
    }
}
