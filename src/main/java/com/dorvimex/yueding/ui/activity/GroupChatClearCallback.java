/*
 * Handles the reply to a group chat text request. Status 1 or a null reply clears the pending
 * input text and the retry counter. Any other status, or a network error, calls the activity's
 * text retry.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.DataLoader;

/**
 * Listens to callback from a group chat request, retrying on failure.
 */
class GroupChatClearCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {

    final GroupChatActivity activity;

    GroupChatClearCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean result, String url) {
        if (result == null || result.getResult().getStatus() == 1) {
            activity.inputText = null;
            activity.retryCount = 0;
        } else {
            activity.retrySendText();
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        activity.retrySendText();
    }
}
