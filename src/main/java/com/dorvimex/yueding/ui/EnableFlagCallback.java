/*
 * When the loading dialog is cancelled, sets the cancelled flag on the shared uploader instance
 * obtained for the owner view's context.
 */
package com.dorvimex.yueding.ui;

import com.dorvimex.yueding.utils.QiniuUploader;

class EnableFlagCallback implements LoadingDialog.CancelListener
{
	final AddDescribeVideoView owner;

	EnableFlagCallback(AddDescribeVideoView adddescribevideoview)
	{
		owner = adddescribevideoview;
	}

	@Override
	public void onCancel()
	{
		QiniuUploader.getInstance(owner.context).setCancelled(true);
	}
}
