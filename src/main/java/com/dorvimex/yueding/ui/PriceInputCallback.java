/*
 * Save handler for ChatShowView's price dialog; it turns the confirmed text into the new price and
 * redraws the label.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class PriceInputCallback implements CustomButton.CustomButtonListener {
    final ChatShowView showView;
    PriceInputCallback(ChatShowView showView) {
        this.showView = showView;
    }

    @Override
    public void onPartialInput(String yuan, String jiao, String fen) {

    }

    @Override
    public void onValueChange(float price) {

    }

    @Override
    public void onConfirm(String result) {
        // Empty input returns early, leaving the dialog open and the price unchanged.
        if (result == null || result.length() == 0) {
            return;
        }
        DialogHelper.dismissSafely(showView.context, showView.priceDialog);
        if (result != null) {
            // Text that is not an integer, such as "12.5" or "abc", sets the price to 100 rather
            // than keeping the old value.
            try {
                showView.price = Integer.parseInt(result);
            } catch (Exception e) {
                showView.price = 100;
            }
        }
        showView.setPrice(showView.price);
    }
}
