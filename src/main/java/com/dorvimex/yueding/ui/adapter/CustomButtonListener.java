/*
 * CustomButton callback whose click dismisses the chat adapter's actionDialog, while progress and
 * text changes are ignored.
 */
package com.dorvimex.yueding.ui.adapter;

import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class CustomButtonListener implements CustomButton.OnActionListener {
    final ChatMessageAdapter owner;

    CustomButtonListener(ChatMessageAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(float progress) {
    }

    @Override
    public void onClick(String value) {
        // The clicked value is not used; any click closes the dialog.
        DialogHelper.dismissSafely(owner.context, owner.actionDialog);
    }

    @Override
    public void onTextsChanged(String first, String second, String third) {
    }
}
