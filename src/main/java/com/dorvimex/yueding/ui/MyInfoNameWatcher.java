/*
 * Watches the name input and toggles the input listener's tip. An empty or whitespace-only name
 * shows the "name must not be empty" tip; anything else clears it.
 */
package com.dorvimex.yueding.ui;

import android.text.Editable;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.callback.SimpleTextWatcher;

/**
 * Text change watcher
 * <p/>
 *
 */
class MyInfoNameWatcher extends SimpleTextWatcher {

    final MyInfoEditView editView;

    MyInfoNameWatcher(MyInfoEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming makes "  " count as empty, so it shows the tip, while " a" clears it.
        if (s.length() > 0 && !"".equals(s.toString().trim())) {
            editView.inputListener.setTips(false, "");
        } else {
            editView.inputListener.setTips(true, editView.context.getString(R.string.edit_name_not_null_tips));
        }
    }
};
