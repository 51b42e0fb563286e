/*
 * Starts a photo pick through KeyboardUtils with the owner's context cast to an Activity, then
 * dismisses the owner's dialog.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.view.View;

import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhotoPickClickListener2 implements View.OnClickListener {
    final ChatOperateMoreView owner;

    PhotoPickClickListener2(ChatOperateMoreView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.pickPhoto((Activity) owner.context, 480, 480);
        DialogHelper.dismissSafely(owner.context, owner.dialog);
    }
}
