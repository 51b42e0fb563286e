/*
 * Handles the result of the video upload started from AddDescribeVideoView. Both outcomes close
 * and unlock the upload dialog. An error shows a failure toast, and a status other than 1 goes to
 * AppUtils.handleErrorCode. Status 1 shows a success toast, broadcasts three MessageCenter codes
 * and deletes the merged cover image.
 */
package com.dorvimex.yueding.ui;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.VideoIdResponse;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.FileUtils;

class VideoUploadCallback4 extends DataLoader.SimpleListener<VideoIdResponse> {
    final AddDescribeVideoView view;

    VideoUploadCallback4(AddDescribeVideoView view) {
        this.view = view;
    }

    @Override
    public void onError(VolleyError error, String requestUrl) {
        view.uploadDialog.dismiss();
        view.uploadDialog.setBackLocked(false);
        AppUtils.showToast(view.context, "亲，视频上传失败，请检查网络后重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(VideoIdResponse response,String requestUrl) {
        view.uploadDialog.dismiss();
        view.uploadDialog.setBackLocked(false);
        // Any status other than 1 passes the result's error code to handleErrorCode. A null
        // response or null result matches neither branch, so nothing happens beyond closing the
        // dialog.
        if(response != null && response.getResult() != null && response.getResult().getStatus() != 1) {
            AppUtils.handleErrorCode((Context) view.context, response.getResult().getErrorCode());
        } else if(response != null && response.getResult() != null && response.getResult().getStatus() == 1) {
            AppUtils.showToast(view.context, "视频发布成功", Toast.LENGTH_SHORT);
            MessageCenter.getInstance().sendMessage(100016, 0, 0, null);
            MessageCenter.getInstance().sendMessage(100015, 0, 0, null);
            MessageCenter.getInstance().sendMessage(100018, 0, 0, null);
            // The path appends "cover.png" straight to mergedVideoDir with no separator, so the
            // directory string must already end with one.
            FileUtils.deleteFile(AppConfig.StoragePath.mergedVideoDir + "cover.png");
        }
    }

}
