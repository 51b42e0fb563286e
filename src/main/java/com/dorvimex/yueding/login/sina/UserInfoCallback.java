/*
 * Handles the load-all response for a returning user. It stores the wallet info, publishes the
 * task list to the main model, broadcasts message 100003 and closes the login activity. An error
 * only closes the activity.
 */
package com.dorvimex.yueding.login.sina;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader.SimpleListener;
import com.dorvimex.yueding.main.MainApp;

class UserInfoCallback extends SimpleListener<TaskResponse> {

    final WeiboLoginCallback parent;

    UserInfoCallback(WeiboLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(TaskResponse response, String key) {
        // A null response returns without finishing, so the login activity stays open.
        if (response == null) {
            return;
        }
        MainApp.getInstance().getMainModel().setWallet(response.getUserInfo());
        // A non-null taskList means TaskListCallback succeeded first, so the server tasks are
        // appended after its single entry. For example, one entry plus three server tasks gives a
        // list of four.
        if (parent.activity.taskList != null) {
            if (response.getTaskInfoList() != null) {
                parent.activity.taskList.addAll(response.getTaskInfoList());
                MainApp.getInstance().getMainModel().setTaskInfos(parent.activity.taskList);
            } else {
                MainApp.getInstance().getMainModel().setTaskInfos(parent.activity.taskList);
            }
        } else {
            MainApp.getInstance().getMainModel().setTaskInfos(response.getTaskInfoList());
        }
        MessageCenter.getInstance().sendMessage(100003, 0, 0, null);
        parent.activity.finish();
    }

    @Override
    public void onError(VolleyError err, String errMsg) {
        parent.activity.finish();
    }
}
