/*
 * Click handler that dismisses the activity's confirm dialog and then opens the settings screen,
 * using the intent that IntentFactory builds.
 */
package com.dorvimex.yueding.main;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.utils.IntentFactory;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * 进入设置页面点击事件回调
 */
class MainEntryClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainEntryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(activity, activity.confirmDialog);
        Intent intent = IntentFactory.createSettingsIntent(activity);
        activity.startActivity(intent);

    }
}
