/*
 * Button listener for order confirmation: on confirm it closes the commit dialog, shows a loading
 * dialog and sends the BookOrder to ApiManager.publishWithType with the actor's user id and the
 * form's columnCount. ExclusiveCommitListener handles the reply, and the other two button
 * callbacks do nothing.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.BookOrder;
import com.dorvimex.yueding.loader.ApiManager;
import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.view.CustomButton;

class ExclusiveCommitCallback
    implements CustomButton.CustomButtonListener
{

    final BookFormView formView;
    final BookOrder item;
    final OrderSureView sureView;

    ExclusiveCommitCallback(BookFormView bookformview, OrderSureView ordersureview, BookOrder bookorder)
    {
        formView = bookformview;
        sureView = ordersureview;
        item = bookorder;
    }

    @Override
    public void onConfirm(String s)
    {
        DialogHelper.dismissSafely(formView.context, formView.commitDialog);
        // The loading dialog is kept in tipDialog so that ExclusiveCommitListener can dismiss it
        // on success or on error.
        formView.tipDialog = DialogHelper.showLoadingDialog(formView.context, formView.context.getString(R.string.exclusive_commit_loading));
        ApiManager apimanager = ApiManager.getInstance();
        ExclusiveCommitListener exclusivecommitlistener = new ExclusiveCommitListener(this);
        int i = (int)formView.actor.getUserId();
        BookOrder bookorder = item;
        int j = formView.columnCount;
        apimanager.publishWithType(exclusivecommitlistener, i, bookorder, j);
    }

    @Override
    public void onDialogResult(String s, String s1, String s2)
    {
    }

    @Override
    public void onValueChanged(float f)
    {
    }
}
