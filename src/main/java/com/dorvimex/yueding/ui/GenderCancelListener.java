/*
 * When the gender dialog is cancelled, it is closed through the dialog helper using the edit
 * view's context.
 */
package com.dorvimex.yueding.ui;

import android.content.DialogInterface;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GenderCancelListener implements DialogInterface.OnCancelListener {

    final MyInfoEditView editView;

    GenderCancelListener(MyInfoEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onCancel(DialogInterface arg0) {
        DialogHelper.dismissSafely(editView.context, editView.genderDialog);
    }
}
