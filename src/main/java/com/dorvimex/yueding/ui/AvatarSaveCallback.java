/*
 * When the cover dialog returns a bitmap, it is shown in the owner's cover view and written as a
 * PNG at quality 100 to the owner's cover path; a null bitmap changes nothing.
 */
package com.dorvimex.yueding.ui;

import android.graphics.Bitmap;

import com.dorvimex.yueding.utils.BitmapUtils;

class AvatarSaveCallback implements CoverSelectDialog.CoverSelectListener {
	final AddDescribeVideoView owner;

	AvatarSaveCallback(AddDescribeVideoView addDescribeVideoView) {
		this.owner = addDescribeVideoView;
	}

	@Override
	public void onCoverSelected(Bitmap bitmap) {
		if (bitmap != null) {
			owner.coverView.setImageBitmap(bitmap);
			BitmapUtils.saveBitmap(bitmap, owner.coverPath, Bitmap.CompressFormat.PNG, 100);
		}
	}
}
