/*
 * Camera preview state listener for the video entrance view. An opened camera hides the permission
 * tip and closes a showing tips dialog. An error shows the permission tip and, on the first error
 * only, the entrance tips.
 */
package com.dorvimex.yueding.ui;

import android.view.View;

import com.dorvimex.yueding.utils.dialog.DialogHelper;
import com.dorvimex.yueding.videolive.CameraPreviewHelper;

class VideoLiveVisibilityHandler implements CameraPreviewHelper.PreviewStateListener {
   final VideoLivingEntranceView view;

   VideoLiveVisibilityHandler(VideoLivingEntranceView view) { this.view = view; }

   @Override
   public void onCameraOpened() {
      this.view.noPermissionTips.setVisibility(View.GONE);
      // The null and isShowing checks skip a tips dialog that was never created or is already
      // closed.
      if (this.view.tipsDialog != null && this.view.tipsDialog.isShowing()) {
         DialogHelper.dismissSafely(this.view.context, this.view.tipsDialog);
      }

   }

   @Override
   public void onCameraError() {
      this.view.noPermissionTips.setVisibility(View.VISIBLE);
      // The entrance tips show only on the first error. Clearing firstShow stops later errors
      // from reopening them.
      if (this.view.firstShow) {
         this.view.showEntranceTips();
         this.view.firstShow = false;
      }

   }
}
