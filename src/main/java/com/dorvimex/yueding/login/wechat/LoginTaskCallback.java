/*
 * Receives the result of the page opened by WechatLoginCallback.onSuccess. On success it starts
 * the activity's shared task list with one entry built from the returned title and comment, then
 * publishes that list to the main model.
 */
package com.dorvimex.yueding.login.wechat;

import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.main.MainApp;

import java.util.ArrayList;

class LoginTaskCallback implements Callbacks.OnResultListener {
    final WechatLoginCallback loginCallback;

    LoginTaskCallback(WechatLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onResult(boolean result, String title, String comment) {
        if (result) {
            // A new list replaces any earlier one. PostLoginCallback appends server tasks to this
            // same list, so if this runs first, those tasks follow this entry.
            loginCallback.activity.taskList = new ArrayList<JumpEntry>();
            JumpEntry item = new JumpEntry();
            item.setTitle(title);
            item.setComment(comment);
            item.setType(0);
            loginCallback.activity.taskList.add(item);
            MainApp.getInstance().getMainModel().setTaskInfos(loginCallback.activity.taskList);
        }
    }
}
