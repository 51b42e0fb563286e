/*
 * Receives the full data load started after a returning user logs in. It stores the user info as
 * the wallet and the task list in the main model, then broadcasts 100003 and finishes the login
 * activity.
 */
package com.dorvimex.yueding.login.phone;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;

class PhoneLoginUserInfoCallback extends DataLoader.SimpleListener<TaskResponse> {

    final PhoneLoginResultCallback callback;

    PhoneLoginUserInfoCallback(PhoneLoginResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError( VolleyError volleyError, String s) {
    }

    @Override
    public void onSuccess( TaskResponse taskResponse, String s) {
        // A null reply returns early and errors are ignored, so in both cases the login activity
        // stays open.
        if (taskResponse == null) {
            return;
        }
        UserProfile userProfile = taskResponse.getUserInfo();
        MainApp.getInstance().getMainModel().setWallet(userProfile);
        // If the task-info callback already seeded accountList, the server tasks are appended
        // after that entry; for example, one seeded entry plus three server tasks gives a list of
        // four. Otherwise the server list is used as it is.
        if (callback.activity.accountList != null) {
            if (taskResponse.getTaskInfoList() != null) {
                callback.activity.accountList.addAll(taskResponse.getTaskInfoList());
                MainApp.getInstance().getMainModel().setTaskInfos(callback.activity.accountList);
            } else {
                MainApp.getInstance().getMainModel().setTaskInfos(callback.activity.accountList);
            }
        } else {
            MainApp.getInstance().getMainModel().setTaskInfos(taskResponse.getTaskInfoList());
        }
        MessageCenter.getInstance().sendMessage(100003, 0, 0, null);
        callback.activity.finish();
    }
}
