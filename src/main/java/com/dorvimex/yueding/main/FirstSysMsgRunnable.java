/*
 * Reads the given path under the key "first_sys_msg" through FileUtils and hands the result to a
 * GetuiRegisterCallback that keeps this task, so the result can reach the activity.
 */
package com.dorvimex.yueding.main;

import com.dorvimex.yueding.utils.FileUtils;

/**
 * 读取首条系统消息
 */
class FirstSysMsgRunnable implements Runnable {
    final MainActivity activity;
    final String path;

    FirstSysMsgRunnable(MainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        FileUtils.readWithCallback(activity, "first_sys_msg", path, new GetuiRegisterCallback(this));
    }
}
