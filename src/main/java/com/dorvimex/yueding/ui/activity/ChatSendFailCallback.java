/*
 * Handles the server reply to a send request that returns a plain result header. Status 1 sets the
 * message's send status to 1. Status -2 runs the shared error-code handler without changing the
 * send status. A null item or result, or any other status, does nothing, and a network error only
 * shows the failed-to-send toast.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class ChatSendFailCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {

    final ChatActivity chatActivity;
    final MessageInfo message;

    ChatSendFailCallback(
            ChatActivity activity,
            MessageInfo messageinfo) {
        chatActivity = activity;
        message = messageinfo;
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean freshItem, String email) {
        if (freshItem != null && freshItem.getResult() != null && freshItem.getResult().getStatus() == 1) {
            chatActivity.updateSendStatus(message, 1);
        } else if (freshItem != null && freshItem.getResult() != null && freshItem.getResult().getStatus() == -2) {
            AppUtils.handleErrorCodeWithMessage(chatActivity, freshItem.getResult().getErrorCode(), freshItem.getResult());
        }
    }

    @Override
    public void onError(VolleyError volleyError, String cacheKey) {
        AppUtils.showToast(chatActivity, chatActivity.getString(R.string.send_msg_failed), Toast.LENGTH_SHORT);
    }
}
