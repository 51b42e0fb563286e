/*
 * Result listener for the openPage call made after login. When jumped is true it creates a fresh
 * accountList holding one type-0 JumpEntry built from resource and remind, and publishes it as the
 * main model's task list.
 */
package com.dorvimex.yueding.login.phone;

import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.main.MainApp;

import java.util.ArrayList;

class PhoneLoginTaskInfoCallback implements Callbacks.OnResultListener {

    final PhoneLoginResultCallback callback;

    PhoneLoginTaskInfoCallback(PhoneLoginResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean jumped, String resource, String remind) {
        // When jumped is false, accountList is left untouched, so if it is still null
        // PhoneLoginUserInfoCallback uses the server task list alone.
        if (jumped) {
            callback.activity.accountList = new ArrayList<JumpEntry>();
            JumpEntry zeroTask = new JumpEntry();
            zeroTask.setTitle(resource);
            zeroTask.setComment(remind);
            zeroTask.setType(0);
            callback.activity.accountList.add(zeroTask);
            MainApp.getInstance().getMainModel().setTaskInfos(callback.activity.accountList);
        }
    }
}
