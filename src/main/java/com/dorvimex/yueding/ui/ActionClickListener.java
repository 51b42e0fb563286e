/*
 * Click handler that closes the owning MyInfoView's name dialog through DialogHelper and then
 * hides the soft keyboard from its name text field.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ActionClickListener implements View.OnClickListener {
    final MyInfoView owner;

    ActionClickListener(MyInfoView view) {
        this.owner = view;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(owner.context, owner.nameDialog);
        AppUtils.hideSoftKeyboard(owner.nameText);
    }

}
