/*
 * Reports the result of the stop-chat request sent by UserHomepageStopChatClickListener as a toast
 * on the user homepage. Only a response whose result status is 1 counts as success. A network
 * error, a null response, a missing result or any other status all show the failure message.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * Response callback for the stop chat request.
 */
class StopChatCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {

    final UserHomepageStopChatClickListener parent;

    /**
     * @param parent the parent UserHomepageStopChatClickListener
     */
    StopChatCallback(UserHomepageStopChatClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        // parent.parent.activity goes from the click listener to UserHomepageChatClickListener and
        // then to its UserHomepageActivity, which supplies the context and the strings.
        AppUtils.showToast(parent.parent.activity, parent.parent.activity.getString(R.string.stop_chat_failed), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean response, String tag) {
        if(response != null && response.getResult() != null && response.getResult().getStatus() == 1) {
            AppUtils.showToast(parent.parent.activity, parent.parent.activity.getString(R.string.stop_chat_success), Toast.LENGTH_SHORT);
        }else{
            AppUtils.showToast(parent.parent.activity, parent.parent.activity.getString(R.string.stop_chat_failed), Toast.LENGTH_SHORT);
        }
    }
}
