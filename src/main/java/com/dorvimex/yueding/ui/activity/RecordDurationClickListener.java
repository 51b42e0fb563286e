/*
 * Handles a choice from the recorder's duration list. It closes the duration dialog, shows the
 * chosen number of seconds in the countdown text and starts a countdown of that length.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class RecordDurationClickListener implements AdapterView.OnItemClickListener {
    
    /**
     * activity
     */
    final FFmpegRecorderActivity activity;
    
    /**
     * 时长列表
     */
    final String[] durations;
    
    /**
     * @param activity
     * @param durations
     */
    RecordDurationClickListener(final FFmpegRecorderActivity activity,
        final String[] durations) {
        this.activity = activity;
        this.durations = durations;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
        final int position, final long id) {
        // A missing list or an out-of-range position returns before the dialog is dismissed.
        if (null == this.durations || position >= this.durations.length) {
            return;
        }
        
        //隐藏dialog
        DialogHelper.dismissSafely(this.activity,
            this.activity.durationDialog);
        
        //去掉单位s
        final String tick = this.durations[position]
            .replace("s", "");
        
        //设置倒计时
        this.activity.countDownText.setText(tick);
        // Entries carry an s suffix, e.g. "10s" becomes "10" and a countdown of 10000 ms.
        this.activity.startCountDown(Long.parseLong(tick)
            * 1000L);
    }
}
