/*
 * Applies the star home page data to UserHomepageActivity. The loading view is hidden on every
 * outcome. Status 1 fills the home page view and updates the shown user, the type, the name and
 * the bottom buttons. Status -2, any other status and a request error all leave the no-data view
 * showing.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.HomePageData;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * Data callback for star home page information.
 */
class UserHomepageStarCallback extends DataLoader.SimpleListener<HomePageData> {

    /** Enclosing activity that owns this callback. */
    final UserHomepageActivity activity;

    /**
     * @param activity the enclosing activity
     */
    UserHomepageStarCallback(UserHomepageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error, String tag) {
        activity.loadingView.setVisibility(View.GONE);
        activity.noDataView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(HomePageData response, String tag) {
        activity.loadingView.setVisibility(View.GONE);
        if(response != null && response.getResult().getStatus() == 1){
            // setData receives the previous homeUser before it is replaced, so the view gets the
            // new response together with the old user. userType then comes from the new user.
            activity.homePageView.setData(response, activity.homeUser);
            activity.homeUser = response.getUserInfo();
            activity.userType = activity.homeUser.getType();
            activity.showUserName();
            activity.updateBottomButtons();
        }else if(response != null && response.getResult().getStatus() == -2){
            activity.noDataView.setVisibility(View.VISIBLE);
            // Status -2 passes the error code and the whole result to the shared handler instead
            // of showing the generic network toast.
            AppUtils.handleErrorCodeWithMessage(activity, response.getResult().getErrorCode(), response.getResult());
        } else {
            activity.noDataView.setVisibility(View.VISIBLE);
            AppUtils.showToast(activity, activity.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
        }
    }
}
