/*
 * Click handler for the recharge input dialog. It closes the dialog and then hides the soft
 * keyboard attached to the money text field, without processing any value.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ConfirmClickListener2 implements View.OnClickListener {
    final RechargeEditView view;

    ConfirmClickListener2(RechargeEditView rechargeeditview) {
        view = rechargeeditview;
    }

    @Override
    public void onClick(View view1) {
        DialogHelper.dismissSafely(view.context, view.inputDialog);
        AppUtils.hideSoftKeyboard((View) view.moneyText);
    }
}
