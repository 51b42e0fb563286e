/*
 * Click listener that closes the land-over dialog and opens the login screen from the creation
 * view's context.
 */
package com.dorvimex.yueding.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvimex.yueding.login.LoginActivity;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class CreateCompetitionLoginClick implements View.OnClickListener {
    final CreateCompetitionView view;


    CreateCompetitionLoginClick(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissSafely(view.context, view.landOverDialog);
        Intent intent = new Intent(view.context, LoginActivity.class);
        view.context.startActivity(intent);
        // The transition override needs an Activity, so it is applied only when the context is
        // one; with any other context the login screen opens with the default transition.
        if (view.context instanceof Activity) {
            AppUtils.overridePendingTransitionByType((Activity) view.context, 1);
        }
    }
}
