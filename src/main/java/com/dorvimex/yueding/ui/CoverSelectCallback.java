/*
 * Receives the frame picked in the cover selector and shows it in the release view's cover image.
 * It then overwrites the PNG at the view's cover path at quality 100, which publishVideo later
 * uploads. A null bitmap is ignored.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;

import com.dorvimex.yueding.utils.BitmapUtils;

class CoverSelectCallback implements CoverSelectDialog.CoverSelectListener {
    final ReleaseVideoView activity;

    CoverSelectCallback(ReleaseVideoView releasevideoview) {
        activity = releasevideoview;
    }

    @Override
    public void onCoverSelected(Bitmap bitmap) {
        if (bitmap != null) {
            activity.coverImage.setImageBitmap(bitmap);
            BitmapUtils.saveBitmap(bitmap, activity.coverPath, Bitmap.CompressFormat.PNG, 100);
        }
    }
}
