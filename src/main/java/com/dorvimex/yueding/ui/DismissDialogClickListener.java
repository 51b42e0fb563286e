/*
 * Click handler that closes ChatOperateMoreView's current dialog through
 * DialogHelper.dismissSafely, passing the view's context along with it.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DismissDialogClickListener implements View.OnClickListener {
    final ChatOperateMoreView owner;

    DismissDialogClickListener(ChatOperateMoreView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(owner.context,
                owner.dialog);
    }
}
