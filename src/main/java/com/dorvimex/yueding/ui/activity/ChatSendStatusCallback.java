/*
 * Marks a sent message as failed when the server rejects it. Any status other than 1 runs the
 * error-code handler and sets send status 2, and so does a network error. Status 1, or a null item
 * or result, leaves the message as it is.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class ChatSendStatusCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {

    final ChatActivity chatActivity;
    final MessageInfo message;

    ChatSendStatusCallback(
            ChatActivity activity,
            MessageInfo messageinfo) {
        chatActivity = activity;
        message = messageinfo;
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean freshItem, String email) {
        if (freshItem != null && freshItem.getResult() != null && freshItem.getResult().getStatus() != 1) {
            AppUtils.handleErrorCodeWithMessage(chatActivity, freshItem.getResult().getErrorCode(), freshItem.getResult());
            chatActivity.updateSendStatus(message, 2);
        }
    }

    @Override
    public void onError(VolleyError volleyError, String cacheKey) {
        chatActivity.updateSendStatus(message, 2);
    }
}
