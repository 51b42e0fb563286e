/*
 * Opens the camera from the photo dialog, then closes that dialog; the edit view's context must be
 * an Activity for the cast to succeed.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.view.View;

import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CameraClickListener implements View.OnClickListener {
    final MyInfoEditView editView;

    CameraClickListener(MyInfoEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.startCamera((Activity) editView.context);
        DialogHelper.dismissSafely(editView.context, editView.photoDialog);
    }
}
