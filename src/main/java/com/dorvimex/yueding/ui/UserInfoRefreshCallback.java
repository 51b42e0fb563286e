/*
 * Handles the forced server reload from refreshUserInfoFromServer. A response with a profile
 * updates the main model and then the menu. A response without one goes to AppUtils error handling
 * with its result header.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;

class UserInfoRefreshCallback extends DataLoader.SimpleListener<TaskResponse>{
    final LeftMenuView owner;

    UserInfoRefreshCallback(LeftMenuView menuView){
        this.owner = menuView;
    }

    @Override
    public void onError(VolleyError error, String result){
    }

    @Override
    public void onSuccess(TaskResponse taskResponse, String json){
        UserProfile userInfo;
        // A null response is ignored.
        if (taskResponse != null){
            userInfo = taskResponse.getUserInfo();
            if (userInfo != null){
                // The profile and task list are stored in the main model before the menu is bound.
                MainApp.getInstance().getMainModel().setWallet(taskResponse.getUserInfo());
                MainApp.getInstance().getMainModel().setTaskInfos(taskResponse.getTaskInfoList());
                this.owner.bindUserInfo(userInfo);
            }else{
                AppUtils.handleErrorCodeWithMessage(this.owner.context, taskResponse.getResultHeader().getErrorCode(), taskResponse.getResultHeader());
            }
        }
    }
}
