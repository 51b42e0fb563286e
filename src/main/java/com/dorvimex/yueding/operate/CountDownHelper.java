/*
 * Wraps CountDownTimer so that a listener set after construction receives every tick and the
 * finish. While no listener is set, both events are dropped.
 */
package com.dorvimex.yueding.operate;

import android.os.CountDownTimer;

public class CountDownHelper extends CountDownTimer {
    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    private TickListener listener;
    public CountDownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if(listener != null) listener.onTick2(millisUntilFinished);
    }
    @Override
    public void onFinish() {
        if(listener != null) listener.onFinished();
    }
    public interface TickListener{
        /**
         * Receives the remaining milliseconds that CountDownTimer passes to onTick on each
         * interval.
         */
        void onTick2(long millisUntilFinished);
        void onFinished();
    }
}
