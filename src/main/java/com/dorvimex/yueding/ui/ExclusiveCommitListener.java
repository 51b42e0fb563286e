/*
 * Handles the reply to the order publish request started by ExclusiveCommitCallback. Both outcomes
 * cancel the sure view's image loads and dismiss the loading dialog. An error shows a toast, and a
 * non-success status goes to AppUtils.handleErrorCode. A success notifies the form's listener and
 * updates the stored amount and devote totals.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.OrderResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.MainApp;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class ExclusiveCommitListener extends DataLoader.SimpleListener<OrderResponse>
{

    final ExclusiveCommitCallback parent;

    ExclusiveCommitListener(ExclusiveCommitCallback exclusivecommitcallback)
    {
        parent = exclusivecommitcallback;
    }

    @Override
    public void onError(VolleyError volleyerror, String s)
    {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(parent.formView.context, parent.formView.context.getString(R.string.exclusive_commit_failed), 0).show();
        if(parent.sureView != null)
            parent.sureView.cancelImageLoad();
        DialogHelper.dismissSafely(parent.formView.context, parent.formView.tipDialog);
    }

    @Override
    public void onSuccess(OrderResponse orderresponse, String s)
    {
        if(parent.sureView != null)
            parent.sureView.cancelImageLoad();
        DialogHelper.dismissSafely(parent.formView.context, parent.formView.tipDialog);
        // A non-null response with a null result matches neither branch, so only the dialog is
        // dismissed; a null response shows the failure toast.
        if(orderresponse != null && orderresponse.getResult() != null && orderresponse.getResult().getStatus() != 1)
            AppUtils.handleErrorCode((Context)parent.formView.context, orderresponse.getResult().getErrorCode());
        else
        if(orderresponse != null)
        {
            if(orderresponse.getResult() != null && orderresponse.getResult().getStatus() == 1)
            {
                if(parent.formView.listener != null)
                    parent.formView.listener.onSelect(orderresponse);
                if(MainApp.getInstance().getMainModel() != null && parent.formView.user != null)
                {
                    // The fee moves from amount to devote: amount 500 and fee 120 give 380, and
                    // devote 30 gives 150. Both values read formView.user as it stands when the
                    // reply arrives.
                    int i = parent.formView.user.getAmount() - parent.formView.fee;
                    MainApp.getInstance().getMainModel().updateAmount(i);
                    int j = parent.formView.user.getDevote() + parent.formView.fee;
                    MainApp.getInstance().getMainModel().updateDevote(j);
                }
            }
        } else
        {
            Toast.makeText(parent.formView.context, parent.formView.context.getString(R.string.exclusive_commit_failed), 0).show();
        }
    }
}
