/*
 * Item-click handler for the gender list dialog: it closes sexDialog, shows a tip toast, then maps
 * the tapped row to a label in sexValue and a numeric code in activity.gender.
 */
package com.dorvimex.yueding.login.phone;

import android.view.View;
import android.widget.AdapterView;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class PhoneLoginFirstGenderListener implements AdapterView.OnItemClickListener {

    final PhoneLoginFirstActivity activity;

    PhoneLoginFirstGenderListener(PhoneLoginFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DialogHelper.dismissSafely(activity, activity.sexDialog);
        AppUtils.showToast(activity, activity.getString(R.string.first_login_set_sex_tips), 0);
        // Row 0 sets the male label and gender 1, and row 1 sets the female label and gender 2;
        // any other position leaves both unchanged, although the dialog is already closed and the
        // toast already shown.
        switch (position) {
            case 0:
                //男
                activity.sexValue.setText(activity.getString(R.string.my_info_gender_male));
                activity.gender = 1;
                break;
            case 1:
                //女
                activity.sexValue.setText(activity.getString(R.string.my_info_gender_female));
                activity.gender = 2;
                break;
            default:
                break;
        }
    }
}
