/*
 * Picture option in AuthView's photo dialog: starts photo picking with 480 and 480 from the
 * owner's context, which must be an Activity for the cast to succeed, then closes the dialog.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.view.View;

import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhotoPickClickListener implements View.OnClickListener {
    final AuthView owner;

    PhotoPickClickListener(AuthView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.pickPhoto((Activity) owner.context, 480, 480);
        DialogHelper.dismissSafely(owner.context, owner.photoDialog);
    }

}
