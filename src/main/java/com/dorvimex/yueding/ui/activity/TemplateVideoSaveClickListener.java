/*
 * Click handler that dismisses the dialog, deletes the temp files, releases the media-play helper
 * and finishes the activity, in that order, so playback is released before the screen goes.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.model.capture.FFmpegHelpers;
import com.dorvimex.yueding.utils.dialog.DialogHelper;

class TemplateVideoSaveClickListener implements View.OnClickListener
{

	final TemplateVideoDetailActivity activity;

	TemplateVideoSaveClickListener(final TemplateVideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v)
	{
		DialogHelper.dismissSafely(activity, activity.dialog);
		activity.deleteTempFiles();
		FFmpegHelpers.getMediaPlayHelper().release();
		activity.finish();
	}
}
