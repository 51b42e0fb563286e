package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * Click listener in the video detail activity that dismisses the rating dialog.
 */
class VideoDetailShareClickListener implements View.OnClickListener {

    final VideoDetailByIdActivity activity;

    /**
     * Creates a new VideoDetailShareClickListener.
     *
     * @param activity the enclosing VideoDetailByIdActivity
     */
    VideoDetailShareClickListener(VideoDetailByIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This only dismisses the rating dialog.
        DialogHelper.dismissSafely(activity.context, activity.rateDialog);
    }
}
