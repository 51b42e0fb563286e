/*
 * Confirm handler that stops preview playback and produces the merged video: if the output file
 * already exists it goes straight to the describe step, otherwise it starts a merge of the source
 * video that reports through MergeProgressListener.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.model.capture.FFmpegHelpers;
import com.dorvimex.yueding.ui.TitleBar;
import com.dorvimex.yueding.utils.FileUtils;
import com.dorvimex.yueding.utils.Logger;

class TemplateVideoConfirmListener implements TitleBar.OnTitleListener
{

	final TemplateVideoDetailActivity activity;

	TemplateVideoConfirmListener(final TemplateVideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick()
	{
		FFmpegHelpers.getMediaPlayHelper().stop();
		// Re-reads the template by id so the merge uses the entry matching the last accepted
		// selection.
		activity.selectedTemplate = activity.templateAdapter.findTemplateById(activity.selectedTemplateId);
		final String mergeOutPath = activity.buildMergedPath();
		activity.mergeDialog.show();
		activity.mergeDialog.setTipText(activity.getString(R.string.loading_meger) + "0%");
		// The dialog starts cancelable; MergeProgressListener turns this off when it dismisses the
		// dialog.
		activity.mergeDialog.setCancelable(true);
		if (FileUtils.exists(mergeOutPath))
		{
			activity.goToAddDescribe(mergeOutPath, true);
		} else
		{
			if (FileUtils.exists(activity.videoPath))
			{
				activity.mergeVideo(activity.videoPath, mergeOutPath, activity.selectedTemplate, false, new MergeProgressListener(
				        this, mergeOutPath));
			} else
			{
				Logger.e("TemplateVideoDtatilActivity", "视频不存在");
			}
		}
	}
}
