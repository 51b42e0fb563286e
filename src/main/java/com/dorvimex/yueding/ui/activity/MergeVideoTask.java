package com.dorvimex.yueding.ui.activity;

import android.widget.Toast;

import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.model.capture.FFmpegHelpers;
import com.dorvimex.yueding.model.capture.FFmpegMegerHelper;
import com.dorvimex.yueding.utils.AppUtils;

/**
 * Runs one merge with the given source, template and music.
 */
class MergeVideoTask implements Runnable
{

	final TemplateVideoDetailActivity activity;
	final String videoPath;
	final Template template;
	final String musicPath;
	final FFmpegMegerHelper.MergeListener callback;

	MergeVideoTask(final TemplateVideoDetailActivity activity, final String videoPath, final Template template, final String musicPath,
	        final FFmpegMegerHelper.MergeListener callback) {
		this.activity = activity;
		this.videoPath = videoPath;
		this.template = template;
		this.musicPath = musicPath;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		try
		{
			// activity.musicPath is the music; the musicPath field holds the output path that
			// mergeVideo passes. Watermark and volume follow.
			final int ret = FFmpegHelpers.getMergerHelper().startMerge(videoPath, template.getLoopPath(), template.getLoopMaskPath(),
			        activity.musicPath, musicPath, activity.watermarkPath, activity.playVolume, callback);
			// A negative return means the merge failed.
			if (ret < 0)
			{
				activity.mergeDialog.dismiss();
				showToast("视频合成失败!");
			}
		} catch (final Exception e)
		{
			e.printStackTrace();
			activity.mergeDialog.dismiss();
			showToast("亲，该视频无法合成!");
		}
	}

	/** This runs on a worker thread; the toast is shown from the main thread. */
	private void showToast(final String text)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				AppUtils.showToast(activity, text, Toast.LENGTH_SHORT);
			}
		});
	}
}
