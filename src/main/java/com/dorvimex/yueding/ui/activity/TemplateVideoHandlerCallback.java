/*
 * Main handler callback for TemplateVideoDetailActivity, keyed by message code: it finishes the
 * activity, updates the merge progress text, shows or hides the cover and play state, and
 * dismisses the loading and merge dialogs.
 */
package com.dorvimex.yueding.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean2.VideoInfo;
import com.dorvimex.yueding.utils.Logger;

import java.io.File;

class TemplateVideoHandlerCallback implements Handler.Callback
{

	final TemplateVideoDetailActivity activity;

	TemplateVideoHandlerCallback(final TemplateVideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(final Message msg)
	{
		switch (msg.what)
		{
		case 100015:
			activity.finish();
			break;
		case 20001:
			final VideoInfo pubVideo = new VideoInfo();
			// Uses the local video file while it still exists, else falls back to the bean's video
			// URL; the size always comes from the bean.
			if (new File(activity.videoPath).exists())
			{
				pubVideo.setVideoUrl(activity.videoPath);
			} else
			{
				pubVideo.setVideoUrl(activity.videoBean.getVideoUrl());
			}
			pubVideo.setWidth(activity.videoBean.getWidth());
			pubVideo.setHeight(activity.videoBean.getHeight());
			break;
		case 20002:
			final VideoInfo pubVideo2 = new VideoInfo();
			// Describes the merged output at a fixed 480x480 size with the selected template's big
			// picture.
			pubVideo2.setVideoUrl(activity.buildMergedPath());
			pubVideo2.setWidth(480);
			pubVideo2.setHeight(480);
			pubVideo2.setBigPic(activity.selectedTemplate.getBigPicUrl());
			break;
		case 20003:
			String progressMsg = activity.getString(R.string.loading_meger);
			if (msg.obj != null)
			{
				progressMsg = (String ) msg.obj;
			}
			// msg.obj, when set, replaces the default prefix; arg1 above 100 leaves the text
			// unchanged, e.g. arg1 45 gives the prefix followed by 45%.
			if (msg.arg1 <= 100)
			{
				activity.mergeDialog.setTipText(progressMsg + msg.arg1 + "%");
			}
			break;
		case 20004:
			Logger.debug(TemplateVideoDetailActivity.TAG, "--MSG_PLAY_SHOWCOVER--");
			activity.coverImage.setVisibility(View.VISIBLE);
			activity.coverImage.bringToFront();

			activity.playStateLayout.setVisibility(View.VISIBLE);
			// Show the play button before the count, which shows only beside it.
			activity.playStateLayout.showPlayButton();
			activity.playStateLayout.updatePlayCount(true, activity.videoBean);
			break;
		case 20005:
			Logger.debug(TemplateVideoDetailActivity.TAG, "--MSG_PLAY_HIDECOVER--");
			activity.coverImage.setVisibility(View.GONE);
			activity.playStateLayout.setVisibility(View.GONE);
			break;
		case 20006:
			activity.loadingDialog.dismiss();
			break;
		case 20007:
			Logger.debug(TemplateVideoDetailActivity.TAG, "got MSG_TOCALLFINISHED msg!");
			activity.finish();
			break;
		case 100019:
			// Dismisses only while showing, so repeat messages do nothing once the dialog is
			// closed.
			if (activity.mergeDialog.isShowing())
			{
				activity.mergeDialog.dismiss();
			}
			break;

		default:
			break;

		}

		return false;
	}
}
