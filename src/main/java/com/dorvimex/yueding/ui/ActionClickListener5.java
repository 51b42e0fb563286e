/*
 * Click handler that closes the holder's comment dialog through DialogHelper, using the holder's
 * context, and then hides the soft keyboard attached to the holder's commentText field.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ActionClickListener5 implements View.OnClickListener {

    final MyInfoView holder;

    ActionClickListener5(final MyInfoView myInfoView){

        holder = myInfoView;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(holder.context,holder.commentDialog);
        AppUtils.hideSoftKeyboard(holder.commentText);
    }
}
