/*
 * Watches the price dialog's input. After each edit, an empty or blank value sets a red warning
 * tip and any other value clears it.
 */
package com.dorvimex.yueding.ui;

import android.text.Editable;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.callback.SimpleTextWatcher;

class FeeTextWatcher extends SimpleTextWatcher {
    final ChatShowView showView;
    FeeTextWatcher(ChatShowView owner) {
        this.showView = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // trim also catches whitespace-only input such as "  ", which has length 2 but still
        // counts as empty.
        if (s.length() == 0
                || (s.toString() != null && s.toString().trim().length() == 0)) {
            // Writes through showView.feeWatcher, the instance ChatShowView registered, which is
            // this watcher.
            showView.feeWatcher.setTips(true, showView. context.getString(R.string.input_fee_not_null));
            showView.feeWatcher.setTipsColor("#c62020");
        } else {
            showView.feeWatcher.setTips(false, "");
        }
    }
}
