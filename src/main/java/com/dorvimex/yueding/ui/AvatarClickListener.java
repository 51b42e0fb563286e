/*
 * Starts the photo picker from the edit screen's photo dialog, then closes that dialog.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.view.View;

import com.dorvimex.yueding.utils.KeyboardUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * Avatar Click Listener
 * <p/>
 */
class AvatarClickListener implements View.OnClickListener {

    final MyInfoEditView editView;

    AvatarClickListener(MyInfoEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onClick(View v) {
        // The context is cast to Activity, so the edit view must hold an Activity context; 480 and
        // 480 are passed on to the picker.
        KeyboardUtils.pickPhoto((Activity) editView.context, 480, 480);
        DialogHelper.dismissSafely(editView.context, editView.photoDialog);
    }
}
