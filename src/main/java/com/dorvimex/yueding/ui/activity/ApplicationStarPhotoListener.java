/*
 * Receives the upload outcome for the star application photo and reports it to
 * ApplicationStarActivity. On success the returned key becomes the avatar in the edit view; on
 * error a failure toast appears; progress and cancel are ignored.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.QiniuUploader;

/**
 * Callback for the star photo upload.
 */
class ApplicationStarPhotoListener implements QiniuUploader.UploadCallback {

    /** Enclosing activity that owns this callback. */
    final ApplicationStarActivity activity;

    /**
     * @param activity the enclosing activity
     */
    ApplicationStarPhotoListener(ApplicationStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String key) {
        // If the edit view does not exist yet, the uploaded key is dropped and nothing else
        // records it.
        if (activity.editInfoView != null) {
            activity.editInfoView.setAvatarUrl(key);
        }
    }

    @Override
    public void onProgress(int i) {}

    @Override
    public void onError(int i, String s) {
        AppUtils.showToast(activity, activity.getString(R.string.my_info_modify_photo_failure), Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancel() {}
}
