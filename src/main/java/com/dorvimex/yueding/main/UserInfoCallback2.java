/*
 * Puts the wallet and task list from the user and task request into the main model. When the live
 * response is missing or the request fails, it falls back to the response that ApiManager has
 * stored for the same url.
 */
package com.dorvimex.yueding.main;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;

/**
 * 用户及任务信息请求回调，无数据时使用缓存
 */
class UserInfoCallback2 extends DataLoader.SimpleListener<TaskResponse> {
    final MainActivity activity;

    UserInfoCallback2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TaskResponse response, String url) {
        // A null live response takes the stored copy and sends no 100024 message, while a non-null
        // response updates the model and then sends the message.
        if (response == null) {
            response = (TaskResponse) ApiManager.getInstance().loadObject(url, TaskResponse.class);
            if (response != null) {
                MainApp.getInstance().getMainModel().setWallet(response.getUserInfo());
                MainApp.getInstance().getMainModel().setTaskInfos(response.getTaskInfoList());
            }
        } else {
            MainApp.getInstance().getMainModel().setWallet(response.getUserInfo());
            MainApp.getInstance().getMainModel().setTaskInfos(response.getTaskInfoList());
            MessageCenter.getInstance().sendMessage(100024, 0, 0, null);
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        TaskResponse response = (TaskResponse) ApiManager.getInstance().loadObject(url, TaskResponse.class);
        if (response != null) {
            MainApp.getInstance().getMainModel().setWallet(response.getUserInfo());
            MainApp.getInstance().getMainModel().setTaskInfos(response.getTaskInfoList());
        }
        // On error the message is sent even when no stored copy exists, so listeners are notified
        // while the model stays as it was.
        MessageCenter.getInstance().sendMessage(100024, 0, 0, null);
    }
}
