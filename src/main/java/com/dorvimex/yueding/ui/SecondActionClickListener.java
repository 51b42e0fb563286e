/*
 * Click handler that only closes the book form's confirmDialog through DialogHelper.dismissSafely.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class SecondActionClickListener implements android.view.View.OnClickListener
{

    final BookFormView formView;

    SecondActionClickListener(BookFormView bookformview)
    {
        formView = bookformview;
    }

    @Override
    public void onClick(View view)
    {
        DialogHelper.dismissSafely(formView.context, formView.confirmDialog);
    }
}
