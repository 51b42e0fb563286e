/*
 * Cancel handler for the price dialog in ChatShowView. It dismisses that dialog through
 * DialogHelper and hides the soft keyboard that ChatShowView opened on the price text.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CancelDialogClickListener implements View.OnClickListener {
    final ChatShowView owner;

    CancelDialogClickListener(ChatShowView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(owner.context, owner.priceDialog);
        AppUtils.hideSoftKeyboard(owner.priceText);
    }
}
