/*
 * Closes the book form's exit dialog, then starts the recharge screen built by IntentFactory,
 * using the form's context for both steps.
 */
package com.dorvimex.yueding.ui;

import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.utils.IntentFactory;

class OpenIntentClickListener implements android.view.View.OnClickListener
{

    final BookFormView formView;

    OpenIntentClickListener(BookFormView bookformview)
    {
        formView = bookformview;
    }

    @Override
    public void onClick(View view)
    {
        // The dialog is dismissed first so it does not stay open over the new activity.
        DialogHelper.dismissSafely(formView.context, formView.exitDialog);
        Intent intent = IntentFactory.createRechargeIntent(formView.context);
        formView.context.startActivity(intent);
    }
}
