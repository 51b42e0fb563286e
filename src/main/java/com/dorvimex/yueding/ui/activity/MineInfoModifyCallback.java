/*
 * Handles the reply to saving the user's profile. Status 1 stores the returned wallet and task
 * list in the main model, sends message 100005 and saves the constructor's profile as JSON in
 * preferences. Status -2 shows the server's message, and any other status runs the shared
 * error-code handler and shows a failure toast. Every non-null reply then sends 100043 and
 * finishes the activity, while a network error shows a toast and finishes without sending.
 */
package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.PreferenceUtil;

class MineInfoModifyCallback extends DataLoader.SimpleListener<TaskResponse> {

    final MineActivity activity;

    final UserProfile userInfo;

    MineInfoModifyCallback(MineActivity activity, UserProfile userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(TaskResponse result, String url) {
        // A null reply does nothing, so the activity stays open.
        if (result != null) {
            if (result.getResultHeader() != null && result.getResultHeader().getStatus() == 1) {
                MainApp.getInstance().getMainModel().setWallet(result.getUserInfo());
                MainApp.getInstance().getMainModel().setTaskInfos(result.getTaskInfoList());
                MessageCenter.getInstance().sendMessage(100005, 0, 0, null);
                // The JSON saved is the profile passed in, not the user info from the response,
                // which goes to setWallet instead.
                String saveSession = new Gson().toJson(userInfo, UserProfile.class);
                PreferenceUtil.saveString(activity, "login_success_user_info", saveSession);
            } else if (result.getResultHeader() != null && result.getResultHeader().getStatus() == -2) {
                AppUtils.showToast(activity, result.getResultHeader().getErrorMessage(), 0);
            } else {
                if (result.getResultHeader() != null) {
                    // A missing header skips the error-code handler but still shows the failure
                    // toast.
                    AppUtils.handleErrorCode(activity, result.getResultHeader().getErrorCode());
                }
                AppUtils.showToast(activity, MainApp.getInstance().getString(R.string.my_info_modify_failure_tips), 0);
            }
            MessageCenter.getInstance().sendMessage(100043, 0, 0, null);
            activity.finish();
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        AppUtils.showToast(activity, activity.getString(R.string.my_info_modify_failure_tips), 0);
        activity.finish();
    }
}
