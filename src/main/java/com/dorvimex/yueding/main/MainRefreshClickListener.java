/*
 * Click handler whose only effect is to dismiss the activity's confirm dialog through
 * DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.main;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * 关闭确认框点击事件回调
 */
class MainRefreshClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.confirmDialog);
    }
}
