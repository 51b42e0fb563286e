/*
 * Checks a name field as the user types: after each edit a blank name shows the not-null tip
 * through the owner's inputWatcher, and any other name clears it; the other two callbacks do
 * nothing.
 */
package com.dorvimex.yueding.ui;

import android.text.Editable;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.callback.SimpleTextWatcher;

class NameTextWatcher extends SimpleTextWatcher
{
    final MyInfoView owner;
    
    NameTextWatcher(MyInfoView owner)
    {
        this.owner = owner;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Whitespace counts as blank: "  " trims to an empty string and shows the tip, while " a "
        // clears it.
        if (s.length()>0&&!"".equals(s.toString().trim())) {
            owner.inputWatcher.setTips(false, "");
        } else {
            owner.inputWatcher.setTips(true, owner.context.getString(R.string.edit_name_not_null_tips));
        }
    }
}
