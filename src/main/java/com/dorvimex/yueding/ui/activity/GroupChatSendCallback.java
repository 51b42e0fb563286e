/*
 * Reacts to the result of sending a gift from the group chat.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.DevoteRankResponse;
import com.dorvimex.yueding.loader.DataLoader;

class GroupChatSendCallback
    extends DataLoader.SimpleListener<DevoteRankResponse> {
    
    /**
     * activity
     */
    final GroupChatActivity activity;
    
    /**
     * @param activity
     */
    GroupChatSendCallback(final GroupChatActivity activity) {
        this.activity = activity;
    }
    
    /**
     * A non-null response with a status other than 1 calls retrySendGift, and so does a network
     * error. A null response counts as success.
     */
    @Override
    public void onSuccess(final DevoteRankResponse response, final String url) {
    
        //如果返回错误码
        if (null != response && response.getResult().getStatus() != 1) {
            activity.retrySendGift();
        } else {
            // Setting selectedGiftId to -1 and retryCount to 0 ends the retry cycle for this gift.
            activity.selectedGiftId = -1;
            activity.retryCount = 0;
        }
    }
    
    @Override
    public void onError(final VolleyError error, final String url) {
    
        //如果错误重试
        activity.retrySendGift();
    }
}
