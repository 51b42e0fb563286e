/*
 * Upload callback for a new avatar. A successful upload passes the returned path to the info edit
 * view if it exists, an error shows a failure toast, and progress and cancel are ignored.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.QiniuUploader;

class MineAvatarUploadListener implements QiniuUploader.UploadCallback {

    final MineActivity activity;

    MineAvatarUploadListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String path) {
        if (activity.myInfoEditView != null) {
            activity.myInfoEditView.setAvatarUrl(path);
        }
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onError(int code, String errorMessage) {
        AppUtils.showToast(activity, activity.getString(R.string.my_info_modify_photo_failure), 0);
    }

    @Override
    public void onCancel() {
    }

}
