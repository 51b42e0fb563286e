/*
 * Handles the task-list page result requested after the app-server login. On success it replaces
 * the activity's taskList with one entry of type 0, built from the title and comment, and
 * publishes that list to the main model.
 */
package com.dorvimex.yueding.login.sina;

import com.dorvimex.yueding.bean2.JumpEntry;
import com.dorvimex.yueding.callback.Callbacks.OnResultListener;
import com.dorvimex.yueding.main.MainApp;

import java.util.ArrayList;

class TaskListCallback implements OnResultListener {

    final WeiboLoginCallback parent;

    TaskListCallback(WeiboLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean state, String title, String comment) {
        if (state) {
            // A false state leaves taskList untouched. In that case UserInfoCallback publishes
            // only the server's tasks.
            parent.activity.taskList = new ArrayList<>();
            JumpEntry entry = new JumpEntry();
            entry.setTitle(title);
            entry.setComment(comment);
            entry.setType(0);
            parent.activity.taskList.add(entry);
            MainApp.getInstance().getMainModel().setTaskInfos(parent.activity.taskList);
        }
    }
}
