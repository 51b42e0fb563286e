/*
 * Closes the clear-cache dialog without deleting anything. ClearCacheClickListener dismisses the
 * same dialog and then clears the folders.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class SettingOptionClickListener implements View.OnClickListener {
    final SettingView settingView;

    SettingOptionClickListener(SettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissSafely(settingView.context, settingView.clearCacheDialog);
    }
}
