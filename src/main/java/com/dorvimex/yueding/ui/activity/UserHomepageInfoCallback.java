package com.dorvimex.yueding.ui.activity;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.TaskResponse;
import com.dorvimex.yueding.loader.DataLoader;

/**
 * Callback that refreshes the shown user's info.
 */
class UserHomepageInfoCallback extends DataLoader.SimpleListener<TaskResponse> {

    /** Enclosing activity that owns this callback. */
    final UserHomepageActivity activity;

    /**
     * @param activity the enclosing activity
     */
    UserHomepageInfoCallback(UserHomepageActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored, and the page keeps the user it already shows.
     */
    @Override
    public void onError(VolleyError error, String tag) {

    }

    @Override
    public void onSuccess(TaskResponse response, String tag) {
        // A response without user info leaves homeUser untouched.
        if(response == null || response.getUserInfo() == null) {
            return;
        }
        // The shown user is replaced first; the name and home view are redrawn after it.
        activity.homeUser = response.getUserInfo();
        activity.showUserName();
        activity.bindHomeViewData();
    }
}
