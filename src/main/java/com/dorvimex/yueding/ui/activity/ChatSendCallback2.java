/*
 * Handles the server reply for a chat message whose text is passed to updatePicUrl. Status 1
 * stores that text as the picture URL and marks the message sent (1). Any other status, or a
 * network error, marks it failed (2).
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.bean2.MessageInfo;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class ChatSendCallback2 extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {
    final ChatActivity activity;
    final MessageInfo message;
    final String text;

    ChatSendCallback2(ChatActivity activity, MessageInfo message, String text) {
        this.activity = activity;
        this.message = message;
        this.text = text;
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean response, String tag) {
        // A status other than 1 first has its error code handled by AppUtils, and then the message
        // is marked failed.
        if (response != null && response.getResult() != null && response.getResult().getStatus() != 1) {
            AppUtils.handleErrorCodeWithMessage(activity, response.getResult().getErrorCode(),
                    response.getResult());
            activity.updateSendStatus(message, 2);
        } else if (response != null && response.getResult() != null && response.getResult().getStatus() == 1) {
            activity.updatePicUrl(text, message);
            activity.updateSendStatus(message, 1);
        }
    }

    @Override
    public void onError(VolleyError error, String tag) {
        // A network error shows the generic send-failed toast as well as marking the message
        // failed.
        AppUtils.showToast(activity, activity.getString(R.string.send_msg_failed),
                Toast.LENGTH_SHORT);
        activity.updateSendStatus(message, 2);
    }
}
