/*
 * Forwards FFmpeg merge progress to TemplateVideoDetailActivity. At progress values 4 and 2 it
 * closes the merge dialog and opens the describe step, with the activity's source video or the
 * merged output respectively, and every call also passes the raw progress to handleMergeResult and
 * the progress message.
 */
package com.dorvimex.yueding.ui.activity;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.model.capture.FFmpegMegerHelper;

import java.io.File;

class MergeProgressListener implements FFmpegMegerHelper.MergeListener
{

	final TemplateVideoConfirmListener outer;
	final String videoPath;

	MergeProgressListener(final TemplateVideoConfirmListener outer, final String videoPath) {
		this.outer = outer;
		this.videoPath = videoPath;
	}

	@Override
	public void onProgress(final int current, final int total)
	{
		if (current == 4)
		{
			outer.activity.mergeDialog.dismiss();
			outer.activity.mergeDialog.setCancelable(false);
			outer.activity.goToAddDescribe(outer.activity.videoPath, false);
		}
		if (current == 2)
		{
			// Value 2 deletes the activity's source video before handing on the merged file held
			// in videoPath.
			new File(outer.activity.videoPath).delete();
			outer.activity.mergeDialog.dismiss();
			outer.activity.mergeDialog.setCancelable(false);
			outer.activity.goToAddDescribe(videoPath, true);
		}

		outer.activity.handleMergeResult(current, total);
		outer.activity.sendProgressMessage(current, total, outer.activity.getString(R.string.loading_meger));
	}
}
