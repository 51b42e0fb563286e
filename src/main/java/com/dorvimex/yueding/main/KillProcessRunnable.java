/*
 * Ends the app by killing the current process with Process.killProcess on its own pid.
 */
package com.dorvimex.yueding.main;

import android.os.Process;

/**
 * 结束当前程序
 */
class KillProcessRunnable implements Runnable {
    final MainActivity activity;

    KillProcessRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
