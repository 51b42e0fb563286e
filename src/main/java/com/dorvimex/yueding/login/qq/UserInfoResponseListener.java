/*
 * Handles the returning user's data load. It stores the returned user profile as the wallet in the
 * main model, merges the task lists, sends message 100003 and closes the login activity.
 */
package com.dorvimex.yueding.login.qq;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;

class UserInfoResponseListener extends DataLoader.SimpleListener<TaskResponse> {
    final QQLoginResponseListener parent;

    UserInfoResponseListener(QQLoginResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(VolleyError error, String errorMsg) {
        parent.activity.finish();
    }

    @Override
    public void onSuccess(TaskResponse data, String tag) {
        // A null reply returns without finishing, so the login activity stays open.
        if (data == null) {
            return;
        }
        UserProfile userInfo = data.getUserInfo();
        MainApp.getInstance().getMainModel().setWallet(userInfo);
        // If LoginTaskListener has already built a list, the server tasks are appended after its
        // single entry; otherwise the server list is used as it is, even when null. For example,
        // one local task plus three server tasks gives four.
        if (parent.activity.taskList != null) {
            if (data.getTaskInfoList() != null) {
                parent.activity.taskList.addAll(data.getTaskInfoList());
                MainApp.getInstance().getMainModel().setTaskInfos(parent.activity.taskList);
            } else {
                MainApp.getInstance().getMainModel().setTaskInfos(parent.activity.taskList);
            }
        } else {
            MainApp.getInstance().getMainModel().setTaskInfos(data.getTaskInfoList());
        }

        MessageCenter.getInstance().sendMessage(100003, 0, 0, null);
        parent.activity.finish();
    }
}
