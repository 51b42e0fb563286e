/*
 * Button listener tied to one InputEditItemView; confirming closes that view's dialog through
 * DialogHelper, passing the view's context along with it.
 */
package com.dorvimex.yueding.itemview;

import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class InputEditCallback implements CustomButton.CustomButtonListener {

    final InputEditItemView itemView;

    @Override
    public void onTextChanged(String last, String current, String title) {
    }

    @Override
    public void onConfirm(String str) {
        // Both fields are read from the item view at confirm time, not captured when this callback
        // is built.
        DialogHelper.dismissSafely(itemView.context, itemView.dialog);
    }

    @Override
    public void onRatingChanged(float f) {
    }

    InputEditCallback(InputEditItemView inputEditItemView) {
        itemView = inputEditItemView;
    }
}
