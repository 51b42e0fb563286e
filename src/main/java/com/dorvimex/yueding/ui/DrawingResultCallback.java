/*
 * Handles the response to an ApplyDrawingView submission. A network error shows the check-network
 * toast, and a null response shows the failure toast. Result status 1 hides the soft keyboard from
 * the root view and reports success to the view's listener. Any other status goes with its error
 * code to AppUtils.handleErrorCodeWithMessage.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.SimpleResultResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class DrawingResultCallback extends
        DataLoader.SimpleListener<SimpleResultResponse> {
    final ApplyDrawingView drawingView;

    DrawingResultCallback(ApplyDrawingView horizontallistview) {
        this.drawingView = horizontallistview;
    }

    @Override
    public void onError(VolleyError volleyerror, String s) {
        AppUtils.showToast(
                drawingView.context,
                drawingView.context.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(SimpleResultResponse simpleresultresponse, String s) {
        if (simpleresultresponse == null)
            AppUtils.showToast(
                    drawingView.context,
                    drawingView.context.getString(R.string.apply_drawing_failure),
                    0);
        else if (simpleresultresponse.getResult().getStatus() == 1) {
            AppUtils.hideSoftKeyboard((View) drawingView.rootView);
            drawingView.listener.onApplySuccess();
        } else {
            AppUtils.handleErrorCodeWithMessage(drawingView.context,
                    simpleresultresponse.getResult().getErrorCode(),
                    simpleresultresponse.getResult());
        }
    }
}
