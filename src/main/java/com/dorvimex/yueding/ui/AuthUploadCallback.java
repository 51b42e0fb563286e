/*
 * Bridges the photo upload started by AuthView.submitAuth to the rest of the flow. A returned key
 * is passed on to requestApply, an error dismisses the progress dialog and shows a toast, and
 * progress updates rewrite the dialog's tip text.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.QiniuUploader;

class AuthUploadCallback implements QiniuUploader.UploadCallback {
    final AuthView owner;

    AuthUploadCallback(AuthView view) {
        owner = view;
    }

    @Override
    public void onSuccess(String qiniuKey) {
        // The local path stays, so a retry after a failed submit uploads the photo again.
        owner.requestApply(qiniuKey);
    }

    @Override
    public void onError(int errorCode, String message) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        AppUtils.showToast(owner.context, owner.context.getString(R.string.auth_upload_photo_failure), 0);
    }

    @Override
    public void onProgress(int percent) {
        if (owner.progressDialog != null) {
            // The tip becomes the upload label followed by the percent, so 42 gives the label plus
            // "42%".
            owner.progressDialog.setTipText(owner.context.getString(R.string.is_upload) + percent + "%");
        }
    }

    @Override
    public void onCancel() {

    }

}
