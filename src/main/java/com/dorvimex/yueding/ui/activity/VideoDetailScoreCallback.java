/*
 * Handles the reply to a score submission made by VideoDetailScoreListener. Status 1 thanks the
 * user, writes the score into the order item and broadcasts messages 100027 and 100012. Any other
 * status shows the server's error message and re-enables the control, and a request error also
 * re-enables it.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * Listener for score submission response.
 * Updates the order item and broadcasts the change on success.
 */
class VideoDetailScoreCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {

    final VideoDetailScoreListener parent;

    /**
     * This is the value sent with the request, kept so that onSuccess can store it in the order
     * item once the server accepts it.
     */
    final float score;

    /**
     * Creates a new VideoDetailScoreCallback.
     *
     * @param parent the parent VideoDetailScoreListener
     * @param score the submitted score value
     */
    VideoDetailScoreCallback(VideoDetailScoreListener parent, float score) {
        this.parent = parent;
        this.score = score;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        AppUtils.showToast(parent.activity.context, parent.activity.context.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
        parent.view.setEnabled(true);
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean response, String tag) {
        if (response.getResult().getStatus() == 1) {
            AppUtils.showToast(parent.activity.context, parent.activity.context.getString(R.string.order_thanks_score), Toast.LENGTH_SHORT);
            parent.orderItem.setScore(score);
            // 100027 is the message that VideoDetailMessageHandler answers by calling
            // refreshDetail.
            MessageCenter.getInstance().sendMessage(100027, 0, 0, null);
            MessageCenter.getInstance().sendMessage(100012, 0, 0, null);
        } else {
            AppUtils.showToast(parent.activity.context, response.getResult().getErrorMessage(), Toast.LENGTH_SHORT);
            // The control is re-enabled only on failure, so that the user can try again.
            parent.view.setEnabled(true);
        }
    }
}
