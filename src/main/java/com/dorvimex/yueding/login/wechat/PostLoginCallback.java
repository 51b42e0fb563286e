/*
 * Handles the user-info request made for returning users. It stores the wallet data, merges the
 * server's tasks into the activity's task list, publishes the list, posts message 100003 and
 * closes the login activity. A failed request only closes the activity.
 */
package com.dorvimex.yueding.login.wechat;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;

class PostLoginCallback extends DataLoader.SimpleListener<TaskResponse> {
    final WechatLoginCallback loginCallback;

    PostLoginCallback(WechatLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(TaskResponse response, String errorDesc) {
        // A null response returns before finish(), so the activity stays open and no message is
        // posted.
        if (response == null) {
            return;
        }
        MainApp.getInstance().getMainModel().setWallet(response.getUserInfo());
        // taskList is non-null only if LoginTaskCallback has already succeeded; then server tasks
        // are appended after its entry. Otherwise the server list, possibly null, is published as
        // it is.
        if (loginCallback.activity.taskList != null) {
            if (response.getTaskInfoList() != null) {
                loginCallback.activity.taskList.addAll(response.getTaskInfoList());
                MainApp.getInstance().getMainModel().setTaskInfos(loginCallback.activity.taskList);
            } else {
                MainApp.getInstance().getMainModel().setTaskInfos(loginCallback.activity.taskList);
            }
        } else {
            MainApp.getInstance().getMainModel().setTaskInfos(response.getTaskInfoList());
        }

        MessageCenter.getInstance().sendMessage(100003, 0, 0, null);
        loginCallback.activity.finish();
    }

    @Override
    public void onError(VolleyError error, String errorDesc) {
        loginCallback.activity.finish();
    }
}
