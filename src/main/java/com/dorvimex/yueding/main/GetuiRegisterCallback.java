/*
 * Receives the outcome of the first system message read and forwards it to the push message
 * dispatcher.
 */
package com.dorvimex.yueding.main;

import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.model.igetui.MsgDispatcher;
import com.dorvimex.yueding.utils.FileUtils;

/**
 * 将读取结果交给推送消息处理
 */
class GetuiRegisterCallback implements Callbacks.OnErrorResultListener {
    final FirstSysMsgRunnable task;

    GetuiRegisterCallback(FirstSysMsgRunnable task) {
        this.task = task;
    }

    @Override
    public void onErrorResult(boolean causedByResp, String path) {
        // Only the file name part of the returned path is passed on, and the activity comes from
        // the owning FirstSysMsgRunnable.
        String fileName = FileUtils.extractName(path);
        MsgDispatcher.getInstance().handlePushMessage(task.activity, fileName);
    }
}
