/*
 * Opens the camera off the main thread and reports the result to the recorder's message handler as
 * message 20008. On success it sets arg1 to 1 and raises the running thread's priority to -19; on
 * failure it sets arg1 to 0.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Message;
import android.os.Process;

class CameraInitTask implements Runnable {
    
    /**
     * activity
     */
    final FFmpegRecorderActivity activity;
    
    /**
     * @param activity
     */
    CameraInitTask(final FFmpegRecorderActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        final Message message = this.activity.messageHandler.obtainMessage();
        // The handler's 20008 branch reads arg1 and also checks that the camera is non-null before
        // it treats the open as a success.
        message.what = 20008;
        
        //打开相机
        if (this.activity.openCameraDevice(this.activity.useBackCamera)) {
            //设置优先级
            Process.setThreadPriority(-19);
            
            //调用成功
            message.arg1 = 1;
        } else {
            //调用失败
            message.arg1 = 0;
        }
        
        //发送消息
        this.activity.messageHandler.sendMessage(message);
    }
}
