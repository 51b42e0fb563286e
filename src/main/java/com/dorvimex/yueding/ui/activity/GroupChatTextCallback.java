/*
 * Handles the reply to submitting group chat text. Status 1 or a null reply clears the pending
 * text and the retry count, and a network error always retries.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.DataLoader;

/**
 * Listens to callback from submitting group chat text.
 */
class GroupChatTextCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {

    final GroupChatActivity activity;

    GroupChatTextCallback(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean result, String url) {
        if (result == null || result.getResult().getStatus() == 1) {
            activity.inputText = null;
            activity.retryCount = 0;
        } else {
            String text = activity.inputEdit.getText().toString();
            // Put the unsent text back if the input box is empty, otherwise retry.
            if (text != null && text.trim().length() == 0) {
                // The pending inputText is not cleared on this path, so a later success or retry
                // still has it.
                activity.inputEdit.setText(activity.inputText);
            } else {
                // If the box already holds new text, the pending text is resent rather than
                // written over what was typed.
                activity.retrySendText();
            }
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        activity.retrySendText();
    }
}
