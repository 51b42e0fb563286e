/*
 * Receives the loadAll result that LeftMenuView.refreshUserInfo requests when no profile is
 * cached, and binds the user profile into the menu. When the typed response lacks a profile, it
 * parses the raw JSON again with ApiManager.loadObject and binds the profile found there. Nothing
 * is written to the main model here.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class UserInfoCallback extends DataLoader.SimpleListener<TaskResponse>{
    final LeftMenuView owner;

    UserInfoCallback(LeftMenuView menuView){
        this.owner = menuView;
    }

    @Override
    public void onError(VolleyError error, String result){
    }

    @Override
    public void onSuccess(TaskResponse taskResponse, String json){
        UserProfile userInfo;
        if (taskResponse != null){
            userInfo = taskResponse.getUserInfo();
            if (userInfo == null){
                // 解析原始数据重新获取用户信息
                TaskResponse parsedResponse = (TaskResponse)ApiManager.getInstance().loadObject(json, TaskResponse.class);
                if ((parsedResponse != null) && (parsedResponse.getUserInfo() != null))
                    this.owner.bindUserInfo(parsedResponse.getUserInfo());
            }else{
                this.owner.bindUserInfo(userInfo);
            }
        }else{
            AppUtils.handleErrorCodeWithMessage(this.owner.context, taskResponse.getResultHeader().getErrorCode(), taskResponse.getResultHeader());
        }
    }
}
