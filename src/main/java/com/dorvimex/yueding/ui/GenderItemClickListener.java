/*
 * Applies a choice from the gender list to the edit screen's gender text, after closing the gender
 * dialog.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.AdapterView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

/**
 * Gender select listener
 * <p/>
 */
class GenderItemClickListener implements AdapterView.OnItemClickListener  {
    final MyInfoEditView editView;

    GenderItemClickListener(MyInfoEditView editView) {
        this.editView = editView;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        DialogHelper.dismissSafely(editView.context, editView.genderDialog);
        // Row 0 writes the male label and row 1 the female label. Any other row only closes the
        // dialog and leaves the text as it was.
        switch (position) {
            case 0:
                editView.genderText.setText(editView.context.getString(R.string.my_info_gender_male));
                break;
            case 1:
                editView.genderText.setText(editView.context.getString(R.string.my_info_gender_female));
                break;
        }
    }
}
