/*
 * Only closes the edit screen's photo dialog through the dialog helper; it saves nothing itself.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * Closes the photo dialog
 * <p/>
 *
 */
class SaveClickListener implements View.OnClickListener {

    final MyInfoEditView editView;

    SaveClickListener(MyInfoEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(editView.context, editView.photoDialog);
    }
}
