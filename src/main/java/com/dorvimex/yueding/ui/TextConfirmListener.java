/*
 * Takes the text entered in the name dialog: non-empty text becomes the edit screen's name, and
 * the dialog closes in either case.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class TextConfirmListener implements CustomButton.OnInputListener {
    final MyInfoEditView editView;

    TextConfirmListener(MyInfoEditView editView) {
        this.editView = editView;
    }

    /**
     * Numeric and dialog inputs are ignored; only text input has an effect.
     */
    @Override
    public void onValueInput(float value) {
    }

    @Override
    public void onTextInput(String text) {
        // Only the length is checked, so " " is accepted as a name, unlike the trimmed check in
        // the name watcher.
        if (text != null && text.length() != 0) {
            editView.nameText.setText(text);
            DialogHelper.dismissSafely(editView.context, editView.nameDialog);
        } else {
            DialogHelper.dismissSafely(editView.context, editView.nameDialog);
        }
    }

    @Override
    public void onDialogInput(String des, String btn1, String btn2) {
    }
};
