/*
 * Handles the result of updating an existing local video entry. onUpdated closes the saving
 * dialog, then either shows success and broadcasts message 100017 or shows a failure toast.
 * onSaved is empty, because SaveVideoRunnable passes this callback only to updateVideo.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.model.MyVideoManager;
import com.dorvimex.yueding.utils.AppUtils;

//发布界面保存视频回调
class VideoSaveDoneCallback implements MyVideoManager.UpdateCallback {
    final SaveVideoRunnable runnable;

    VideoSaveDoneCallback(SaveVideoRunnable savevideorunnable) {
        runnable = savevideorunnable;
    }

    @Override
    public void onSaved(boolean flag) {
    }

    @Override
    public void onUpdated(boolean flag) {
        runnable.activity.savingDialog.dismiss();
        if (flag) {
            AppUtils.showToast(runnable.activity.context, runnable.activity.context.getString(R.string.save_success), 0);
            MessageCenter.getInstance().sendMessage(100017, 0, 0, null);
        } else {
            AppUtils.showToast(runnable.activity.context, runnable.activity.context.getString(R.string.save_failed), 0);
        }
    }
}
