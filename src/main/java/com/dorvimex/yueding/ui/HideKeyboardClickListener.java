/*
 * Hides the keyboard and then closes ChatOperateMoreView's dialog. The view's context must be an
 * Activity, because it is cast to one for KeyboardUtils.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.view.View;

import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class HideKeyboardClickListener implements View.OnClickListener {
    final ChatOperateMoreView owner;

    HideKeyboardClickListener(ChatOperateMoreView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard((Activity) owner.context);
        DialogHelper.dismissSafely(owner.context,
                owner.dialog);
    }
}
