/*
 * Drives the recorder's countdown before recording. Each tick shows the whole seconds left. When
 * the countdown ends, recording starts, a second countdown of countDownMillis begins and the
 * countdown view is hidden.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.operate.CountDownHelper;

class RecorderProgressListener implements CountDownHelper.TickListener {
    
    /**
     * activity
     */
    final FFmpegRecorderActivity activity;
    
    /**
     * @param activity
     */
    RecorderProgressListener(final FFmpegRecorderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onTick2(final long millisUntilFinished) {
        if (millisUntilFinished > 0) {
            // Integer division drops the fraction, e.g. 2900 ms shows 2; zero or a negative value
            // shows 0.
            this.activity.countDownText.setText(millisUntilFinished / 1000 + "");
        } else {
            this.activity.countDownText.setText("0");
        }
    }
    
    @Override
    public void onFinished() {
        this.activity.startRecording();
        
        //倒计时
        this.activity.startCountDown(this.activity.countDownMillis);
        
        //隐藏
        this.activity.countDownView.setVisibility(View.GONE);
    }
}
