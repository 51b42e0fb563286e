/*
 * Handles the server reply to a competition submission. A network error shows the connection toast
 * and a null reply shows the failure toast. Status 1 hides the keyboard, notifies the view's
 * listener and broadcasts message 100043, and any other status goes to the shared error-code
 * handler.
 */
package com.dorvimex.yueding.ui;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class CreateCompetitionSubmitCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {
    final CreateCompetitionView view;

    CreateCompetitionSubmitCallback(CreateCompetitionView view) {
        this.view = view;
    }

    @Override
    public void onError(VolleyError error, String msg) {
        AppUtils.showToast(view.context, view.context.getString(R.string.check_cur_net_tips), Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean response, String msg) {
        // A null reply counts as a failed submission, not a network problem, so it gets its own
        // toast.
        if (response == null) {
            AppUtils.showToast(view.context, view.context.getString(R.string.apply_drawing_failure), Toast.LENGTH_SHORT);
        } else if (response.getResult().getStatus() == 1) {
            AppUtils.hideSoftKeyboard((View) view.rootView);
            if (view.listener != null) view.listener.onConfirm();
            // The broadcast goes out through MessageCenter after the local listener has run, and
            // it carries no arguments or payload.
            MessageCenter.getInstance().sendMessage(100043, 0, 0, null);
        } else {
            // The error code and the whole result are both passed on so the handler can choose the
            // message to show.
            AppUtils.handleErrorCodeWithMessage(view.context, response.getResult().getErrorCode(), response.getResult());
        }
    }
}
