/*
 * Handles the audit-status lookup for ApplyDrawingView. Network errors and null responses show
 * toasts. Status 1 opens the result dialog with the returned status and comments, and stores the
 * example picture in dialogMessage. Any other status goes to the shared error-code handler.
 */
package com.dorvimex.yueding.ui;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.VideoAuditResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.utils.AppUtils;

class DrawingStatusCallback extends
        DataLoader.SimpleListener<VideoAuditResponse> {
    final ApplyDrawingView drawingView;

    DrawingStatusCallback(ApplyDrawingView applydrawingview) {
        this.drawingView = applydrawingview;
    }

    @Override
    public void onError(VolleyError volleyerror, String s) {
        AppUtils.showToast(
                drawingView.context,
                drawingView.context.getString(R.string.check_cur_net_tips), 0);
    }

    @Override
    public void onSuccess(VideoAuditResponse videoauditresponse, String s) {
        if (videoauditresponse == null)
            AppUtils.showToast(
                    drawingView.context,
                    drawingView.context.getString(R.string.apply_drawing_failure),
                    0);
        else if (videoauditresponse.getResult().getStatus() == 1) {
            drawingView.showResultDialog(videoauditresponse.getStatus(),
                    videoauditresponse.getVideoComment(),
                    videoauditresponse.getStatusComment());
            // Assigned after the dialog opens; ShareClickListener reads dialogMessage only on a
            // click, by which time it holds this value.
            drawingView.dialogMessage = videoauditresponse.getExamplePic();
        } else {
            AppUtils.handleErrorCodeWithMessage(drawingView.context,
                    videoauditresponse.getResult().getErrorCode(),
                    videoauditresponse.getResult());
        }
    }
}
