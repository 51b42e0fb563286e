/*
 * Click handler that closes the live screen's balance dialog through DialogHelper. This is the
 * dialog that LiveGiftCallback opens on error code 12.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class LiveActionClickListener implements View.OnClickListener {
    final VideoLivingActivity activity;

    LiveActionClickListener(VideoLivingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.balanceDialog);
    }
}
