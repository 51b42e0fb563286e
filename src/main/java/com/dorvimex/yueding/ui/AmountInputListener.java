/*
 * Handles confirmation from the custom amount input. It converts the typed whole-yuan amount into
 * gold coins at 100 coins per yuan, writes the result into the recharge view's money text and
 * closes the input dialog. The other two callbacks do nothing.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class AmountInputListener implements CustomButton.CustomButtonListener {
    final RechargeEditView view;

    AmountInputListener(RechargeEditView rechargeeditview) {
        view = rechargeeditview;
    }

    @Override
    public void onInputConfirmed(String s) {
        int i = 0;
        // Null or empty input leaves both the text and the dialog untouched. Otherwise the text
        // must parse as an integer.
        if (s != null && s.length() != 0) {
            int j = 0;
            if (s != null) {
                j = Integer.parseInt(s);
                // For "5": j = 5 and i = 500, so the text reads 500, the coin label and "
                // (5.00元)".
                i = j * 100;
            }
            view.moneyText.setText((new StringBuilder()).append(i).append(view.context.getString(R.string.gold_coin)).append(" (").append(j).append(".00元)").toString());
            DialogHelper.dismissSafely(view.context, view.inputDialog);
        }
    }

    @Override
    public void onExtraTextChanged(String s, String s1, String s2) {
    }

    @Override
    public void onValueChanged(float f) {
    }
}
