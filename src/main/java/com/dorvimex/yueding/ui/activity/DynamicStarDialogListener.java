/*
 * Title button listener that shows a single-button dialog with the activity's title and an OK
 * label and stores it in activity.dialog; the button uses DynamicStarDialogDismissListener, and
 * null is passed as the last argument.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * 按钮 点击 监听
 */
class DynamicStarDialogListener implements TitleBar.OnFirstButtonListener {

    final DynamicStarActivity activity;

    DynamicStarDialogListener(DynamicStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.dialog = DialogHelper.showSingleButtonDialog(
                activity,
                activity.title,
                activity.getString(R.string.custom_dialog_ok),
                new DynamicStarDialogDismissListener(this),
                null);
    }
}
