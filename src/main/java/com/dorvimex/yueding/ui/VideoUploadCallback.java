/*
 * Finishes a video upload for AddDescribeVideoView; every outcome first closes the upload dialog
 * and releases its back lock. A status other than 1 goes to the shared error-code handler. Status
 * 1 clears uploadedUrl, shows a success toast, broadcasts three MessageCenter codes and deletes
 * the saved cover image. A failed request shows a network-failure toast.
 */
package com.dorvimex.yueding.ui;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvimex.yueding.bean.ApiResult;
import com.dorvimex.yueding.event.MessageCenter;
import com.dorvimex.yueding.loader.DataLoader;
import com.dorvimex.yueding.main.AppConfig;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.FileUtils;

class VideoUploadCallback extends DataLoader.SimpleListener<ApiResult.ResultHeaderBean> {
	final AddDescribeVideoView parent;
	
	VideoUploadCallback(AddDescribeVideoView parent) {
		this.parent = parent;
	}
	
	@Override
    public void onError(VolleyError e, String cacheKey) {
    	parent.uploadDialog.dismiss();
    	parent.uploadDialog.setBackLocked(false);
    	AppUtils.showToast(parent.context, "亲，视频上传失败，请检查网络后重试", Toast.LENGTH_SHORT);
    }

    @Override
    public void onSuccess(ApiResult.ResultHeaderBean result, String cacheKey) {
    	parent.uploadDialog.dismiss();
    	parent.uploadDialog.setBackLocked(false);
    	// A null result or a null inner result matches neither branch, so only the dialog is
    	// closed.
    	if (result != null && result.getResult() != null && result.getResult().getStatus() != 1) {
			AppUtils.handleErrorCode(parent.context, result.getResult().getErrorCode());
		}else if (result != null && result.getResult() != null && result.getResult().getStatus() == 1) {
			parent.uploadedUrl = "";
			AppUtils.showToast(parent.context, "视频发布成功", Toast.LENGTH_SHORT);
			
	    	MessageCenter.getInstance().sendMessage(100016, 0, 0, null);
			MessageCenter.getInstance().sendMessage(100015, 0, 0, null);
			MessageCenter.getInstance().sendMessage(100018, 0, 0, null);
			
			// 清除封面图
			FileUtils.deleteFile(
					AppConfig.StoragePath.mergedVideoDir + "cover.png");
		}
    }
}
