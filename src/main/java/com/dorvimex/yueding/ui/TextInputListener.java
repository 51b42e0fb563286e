/*
 * Receives text submitted from MyInfoView's comment dialog. Empty or null text only closes the
 * dialog. Other text is written into the comment field, the dialog closes, and the view's listener
 * is told whether the form is now complete.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class TextInputListener implements CustomButton.CustomButtonListener {
    final MyInfoView owner;

    TextInputListener(MyInfoView view) {
        this.owner = view;
    }

    @Override
    public void onTextSubmitted(String text) {
        if (text == null || text.length() == 0) {
            DialogHelper.dismissSafely(owner.context, owner.commentDialog);
        } else {
            owner.commentText.setText(text);
            DialogHelper.dismissSafely(owner.context, owner.commentDialog);
            if (owner.listener != null) {
                // isComplete is checked after setText, so the new comment counts toward
                // completeness.
                if (owner.isComplete()) {
                    owner.listener.onCompleteChanged(true);
                } else {
                    owner.listener.onCompleteChanged(false);
                }
            }
        }

    }

    @Override
    public void onTextEvent(String actionItem, String oldValue, String newValue) {

    }

    @Override
    public void onProgressChanged(float value) {

    }

}
