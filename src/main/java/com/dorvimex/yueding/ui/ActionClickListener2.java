/*
 * Click handler that closes the exit dialog held by the given BookFormView, passing that view's
 * context to DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ActionClickListener2 implements android.view.View.OnClickListener
{

    final BookFormView formView;

    ActionClickListener2(BookFormView bookformview)
    {
        formView = bookformview;
    }

    @Override
    public void onClick(View view)
    {
        DialogHelper.dismissSafely(formView.context, formView.exitDialog);
    }
}
