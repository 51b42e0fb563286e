/*
 * Opens UserHomepageActivity for the captured UserProfile, passed under user_data, when a
 * BookStarListAdapter row is tapped. The screen opens only when a network is available and
 * host.isFastClick() returns false.
 */
package com.dorvimex.yueding.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.UserProfile;
import com.dorvimex.yueding.ui.activity.UserHomepageActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.NetworkUtils;

class UserHomepageClickListener implements View.OnClickListener {
    final BookStarListAdapter host;
    final UserProfile userInfo;

    UserHomepageClickListener(BookStarListAdapter bookStarListAdapter, UserProfile userInfo) {
        this.host = bookStarListAdapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View view) {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(this.host.context);
        // Without a network a toast is shown and isFastClick is not called at all. The boolean is
        // then reused to mean whether to open the screen.
        if (!networkAvailable) {
            AppUtils.showToast(this.host.context, this.host.context.getString(R.string.net_uncontect_tips), 0);
            networkAvailable = false;
        } else if (this.host.isFastClick()) {
            networkAvailable = false;
        } else {
            networkAvailable = true;
        }
        if (networkAvailable) {
            Intent intent = new Intent(this.host.context, UserHomepageActivity.class);
            intent.putExtra("user_data", this.userInfo);
            this.host.context.startActivity(intent);
            // The type 2 transition is applied only for an Activity context.
            if (this.host.context instanceof Activity) {
                AppUtils.overridePendingTransitionByType((Activity) this.host.context, 2);
            }
        }
    }
}
