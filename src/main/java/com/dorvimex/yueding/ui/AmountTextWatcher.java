/*
 * Watches the recharge amount field and updates the input listener's tip after every edit. An
 * empty or blank field shows the must-not-be-empty warning in one colour. Any other text shows the
 * tip prefix followed by the amount converted to gold coins at 100 per yuan, in a second colour.
 */
package com.dorvimex.yueding.ui;

import android.text.Editable;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.callback.SimpleTextWatcher;

class AmountTextWatcher extends SimpleTextWatcher {
    final RechargeEditView view;

    AmountTextWatcher(RechargeEditView rechargeeditview) {
        view = rechargeeditview;
    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Whitespace-only text counts as empty here, so it never reaches parseInt below.
        if (editable.length() == 0 || editable.toString() != null && editable.toString().trim().length() == 0) {
            view.inputListener.setTips(true, view.context.getString(R.string.input_recharge_money_not_null));
            view.inputListener.setTipsColor("#c62020");
        } else {
            String s = editable.toString();
            int i = 0;
            if (s != null && !"".equals(s)) {
                // The text must be a plain integer, because parseInt throws on anything else. For
                // "12", j is 1200 and the tip ends with 1200 and the coin label.
                i = Integer.parseInt(s);
            }
            int j = i * 100;
            view.inputListener.setTips(true, (new StringBuilder()).append(view.context.getString(R.string.input_recharge_tips_prefix)).append(j).append(view.context.getString(R.string.gold_coin)).toString());
            view.inputListener.setTipsColor("#7a000000");
        }
    }
}
