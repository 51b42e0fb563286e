/*
 * Callback for the task lookup started after a QQ login succeeds. On success it builds a one-entry
 * task list on the login activity and publishes it to the main model.
 */
package com.dorvimex.yueding.login.qq;

import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.callback.Callbacks;
import com.dorvimex.yueding.main.MainApp;

import java.util.ArrayList;

class LoginTaskListener implements Callbacks.OnResultListener {
    final QQLoginResponseListener parent;

    LoginTaskListener(QQLoginResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean taskOK, String taskTitle, String points) {
        if (taskOK) {
            // This replaces any earlier list. If the list is already set when
            // UserInfoResponseListener runs, the server tasks are appended to it. On failure
            // nothing is set, and taskList stays null.
            parent.activity.taskList = new ArrayList<JumpEntry>();
            final JumpEntry task = new JumpEntry();
            task.setTitle(taskTitle);
            task.setComment(points);
            task.setType(0);
            parent.activity.taskList.add(task);

            MainApp.getInstance().getMainModel().setTaskInfos(parent.activity.taskList);
        }
    }

}
