/*
 * Closes the recorder's discard dialog and leaves the recording state as it was.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class RecorderClickListener implements View.OnClickListener {
    
    /**
     * activity
     */
    final FFmpegRecorderActivity activity;
    
    /**
     * @param activity
     */
    RecorderClickListener(final FFmpegRecorderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View v) {
        DialogHelper.dismissSafely(this.activity,
            this.activity.discardDialog);
    }
}
