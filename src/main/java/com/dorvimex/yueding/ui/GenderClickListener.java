/*
 * A click on the view this listener is attached to closes the edit screen's gender dialog and
 * changes nothing else.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class GenderClickListener implements View.OnClickListener {

    final MyInfoEditView editView;

    GenderClickListener(MyInfoEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(editView.context, editView.genderDialog);
    }
}
