/*
 * Click handler whose only action is to dismiss the owning activity's dialog through DialogHelper;
 * the activity itself stays open.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class AddDescribeVideoShareListener implements View.OnClickListener {

    final AddDescribeVideoActivity activity;

    AddDescribeVideoShareListener(AddDescribeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.dialog);
    }
}
