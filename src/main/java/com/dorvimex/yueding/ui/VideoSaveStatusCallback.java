/*
 * Handles the result of saving a new local video entry, like VideoSaveDoneCallback but through
 * onSaved. The saving dialog closes, then either a success toast with message 100017 or a failure
 * toast is shown. onUpdated is empty, because this callback is only passed to saveVideo.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.model.MyVideoManager;
import com.dorvimex.yueding.utils.AppUtils;

class VideoSaveStatusCallback implements MyVideoManager.UpdateCallback {
    final SaveVideoRunnable runnable;

    VideoSaveStatusCallback(SaveVideoRunnable savevideorunnable) {
        runnable = savevideorunnable;
    }

    @Override
    public void onSaved(boolean flag) {
        runnable.activity.savingDialog.dismiss();
        if (flag) {
            AppUtils.showToast(runnable.activity.context, runnable.activity.context.getString(R.string.save_success), 0);
            MessageCenter.getInstance().sendMessage(100017, 0, 0, null);
        } else {
            AppUtils.showToast(runnable.activity.context, runnable.activity.context.getString(R.string.save_failed), 0);
        }
    }

    @Override
    public void onUpdated(boolean flag) {
    }
}
