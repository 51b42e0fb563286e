/*
 * Counts down on the Android timer. On each tick it shows the remaining whole seconds in textView,
 * and when time runs out it calls the callback's onConfirm.
 */
package com.dorvimex.yueding.utils.dialog;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时
 */
final class CountdownTimer extends CountDownTimer {
    final TextView textView;
    final DialogHelper.ClickCallback callback;

    CountdownTimer(long delay, long countDownInterval, TextView textView,
                   DialogHelper.ClickCallback callback) {
        super(delay, countDownInterval);
        this.textView = textView;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        callback.onConfirm();//倒计时到时间,进行回调
    }

    @Override
    public void onTick(long time) {
        // Integer division truncates: 4999 ms left shows "4".
        textView.setText(time / 1000 + "");//剩余秒
    }
}
