/*
 * Upload callback for the new avatar: on success the returned string goes to
 * activity.setAvatarUrl, on error a failure toast is shown, and progress and cancel events are
 * ignored.
 */
package com.dorvimex.yueding.login.phone;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.QiniuUploader;

class PhoneLoginFirstPhotoListener implements QiniuUploader.UploadCallback {

    final PhoneLoginFirstActivity activity;

    PhoneLoginFirstPhotoListener(PhoneLoginFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess( String s) {
        activity.setAvatarUrl(s);
    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onError(int i,  String s) {
        AppUtils.showToast(activity, activity.getString(R.string.my_info_modify_photo_failure), 0);

    }

    @Override
    public void onCancel() {

    }
}
