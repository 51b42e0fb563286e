/*
 * Confirms leaving the recorder from the discard dialog by closing the dialog and calling
 * stopRecording2 with true.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class RecorderExitClickListener implements View.OnClickListener {
    
    /**
     * activity
     */
    final FFmpegRecorderActivity activity;
    
    /**
     * @param activity
     */
    RecorderExitClickListener(final FFmpegRecorderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        DialogHelper.dismissSafely(this.activity,
            this.activity.discardDialog);
        this.activity.stopRecording2(true);
        // When the handler's 1000001 branch sees isStopping set, it finishes the screen instead of
        // resetting it for another take.
        this.activity.isStopping = true;
    }
}
