/*
 * Handles the server reply to the first-login profile update. A network error shows a failure
 * toast and finishes the activity. A reply is checked for status 1 before the login is saved and
 * the shared main model is refreshed.
 */
package com.dorvimex.yueding.login.phone;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;

class PhoneLoginFirstUpdateCallback extends DataLoader.SimpleListener<TaskResponse> {

    final PhoneLoginFirstActivity activity;

    PhoneLoginFirstUpdateCallback(PhoneLoginFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError volleyError, String s) {
        AppUtils.showToast(activity, activity.getString(R.string.my_info_modify_failure_tips), 0);
        activity.finish();
    }

    @Override
    public void onSuccess(TaskResponse taskResponse, String s) {
        // A null reply does nothing at all, so the activity stays open and the keyboard stays up.
        if (taskResponse != null) {
            // On status 1 the login is saved first. The returned user info is then stored as the
            // wallet and the task list in the main model, before broadcasting 100003 with arg 1.
            if (taskResponse.getResultHeader() != null && taskResponse.getResultHeader().getStatus() == 1) {
                activity.saveLoginAndFinish();
                MainApp.getInstance().getMainModel().setWallet(taskResponse.getUserInfo());
                MainApp.getInstance().getMainModel().setTaskInfos(taskResponse.getTaskInfoList());
                MessageCenter.getInstance().sendMessage(100003, 1, 0, null);
            } else {
                // A missing header skips the error-code handling but still shows the generic
                // failure toast.
                if (taskResponse.getResultHeader() != null) {
                    AppUtils.handleErrorCode(activity, taskResponse.getResultHeader().getErrorCode());
                }
                AppUtils.showToast(activity, MainApp.getInstance().getString(R.string.my_info_modify_failure_tips), 0);

            }
            // Both the success and the failure branch reach here, so either one hides the keyboard
            // and finishes the activity.
            AppUtils.hideSoftKeyboard(activity.nameValue);
            activity.finish();
        }
    }
}
