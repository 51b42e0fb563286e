/*
 * Each run adds 500 ms to the recorder's running total and posts progress to its message handler.
 * At 45 s or more it stops the timer and sends 20007. At 15 s it sends 20006 once, guarded by the
 * preparing flag.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Message;

import com.dorvimex.yueding.utils.Logger;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {
    
    /**
     * activity
     */
    final FFmpegRecorderActivity activity;
    
    /**
     * @param activity
     */
    RecordTimerTask(final FFmpegRecorderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        this.activity.recordedSeconds += 500;
        Logger.debug(FFmpegRecorderActivity.TAG, "record times: "
            + this.activity.recordedSeconds + " mIsRecording: "
            + this.activity.isRecording);
        
        // 总限制是45秒
        if (this.activity.recordedSeconds >= 45 * 1000) {
            //停止计时器
            this.activity.stopTimer();
            
            //发送停止录制的消息
            this.activity.messageHandler
                .sendEmptyMessage(20007);
        }
        
        // 达到最短录制时长时通知一次
        if (this.activity.recordedSeconds >= 15 * 1000
            && !this.activity.preparing) {
            // Once preparing is set, later ticks skip this block, so 20006 goes out only once
            // until the flag is cleared elsewhere.
            this.activity.preparing = true;
            this.activity.messageHandler
                .sendEmptyMessage(20006);
        }
        
        //发送进度更新
        final Message timeMsg = this.activity.messageHandler.obtainMessage(
            20010, this.activity.recordedSeconds / 1000, 1);
        // arg1 carries whole seconds, e.g. 15500 ms gives 15, and arg2 is 1 so the handler shows
        // it as seconds rather than fps.
        this.activity.messageHandler.sendMessage(timeMsg);
    }
}
