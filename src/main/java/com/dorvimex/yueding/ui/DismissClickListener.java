/*
 * Closes the book form's commit dialog, first cancelling the OrderSureView's image loads when one
 * was given; a null sureView only skips that step.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;

class DismissClickListener
    implements android.view.View.OnClickListener
{

    final BookFormView formView;
    final OrderSureView sureView;

    DismissClickListener(BookFormView bookformview, OrderSureView ordersureview)
    {
        formView = bookformview;
        sureView = ordersureview;
    }

    @Override
    public void onClick(View view)
    {
        if(sureView != null)
            sureView.cancelImageLoad();
        DialogHelper.dismissSafely(formView.context, formView.commitDialog);
    }
}
