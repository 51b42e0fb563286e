/*
 * Handles the server reply to sending a gift in group chat. On success it moves the cached amount
 * and devote by count times the activity's gift number, and creates the floating score animator
 * over the chat layout on first use. It then shows the selected gift's cached image with that
 * number and clears the selection and the retry counter. Any other status, or a network error,
 * goes to the activity's gift retry.
 */
package com.dorvimex.yueding.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.DevoteRankResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.model.score.FloatScoreAnimator;
import com.dorvimex.yueding.ui.adapter.GiftAdapter;
import com.dorvimex.yueding.utils.BitmapUtils;

class GiftSendCallback extends DataLoader.SimpleListener<DevoteRankResponse> {

    final GroupChatActivity activity;

    final UserProfile user;

    final int count;

    GiftSendCallback(GroupChatActivity activity, UserProfile user, int count) {
        this.activity = activity;
        this.user = user;
        this.count = count;
    }

    @Override
    public void onSuccess(DevoteRankResponse result, String url) {
        // A null reply is treated the same as status 1.
        if (result == null || result.getResult().getStatus() == 1) {
            if (MainApp.getInstance().getMainModel() != null && user != null) {
                // Example: count 10 and giftNum 3 take 30 from the passed profile's amount and add
                // 30 to its devote, and the results go to the main model.
                MainApp.getInstance().getMainModel().updateAmount(user.getAmount() - count * activity.giftNum);
                MainApp.getInstance().getMainModel().updateDevote(user.getDevote() + count * activity.giftNum);
            }
            if (activity.sessionModel == null) {
                RelativeLayout container = (RelativeLayout) activity.findViewById(R.id.chat_mainLayout);
                activity.sessionModel = new FloatScoreAnimator(container);
            }
            // The image path is built from the still-selected gift id, so the id can only be reset
            // to -1 after this line.
            Bitmap gift = BitmapUtils.loadBitmap(Uri.parse(GiftAdapter.getCachePath(Integer.toString(activity.selectedGiftId))).getPath());
            BitmapDrawable image = new BitmapDrawable(activity.getResources(), gift);
            activity.sessionModel.showScore(image, activity.giftNum);
            activity.selectedGiftId = -1;
            activity.retryCount = 0;
        } else {
            activity.retrySendGift();
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        activity.retrySendGift();
    }
}
