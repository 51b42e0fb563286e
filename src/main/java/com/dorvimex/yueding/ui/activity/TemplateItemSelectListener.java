/*
 * Handles a template tap in TemplateVideoDetailActivity: clears the selection label on every other
 * item, then, if the tapped template differs from the current one, points playInfo at the new
 * video and loop files, restarts preview playback through changePlay and shows the loading dialog.
 */
package com.dorvimex.yueding.ui.activity;

import android.view.View;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.bean.Template;
import com.dorvimex.yueding.model.capture.FFmpegHelpers;
import com.dorvimex.yueding.ui.adapter.TemplateAdapter;

// 模板选择回调
class TemplateItemSelectListener implements TemplateAdapter.OnTemplateClickListener
{

	final TemplateVideoDetailActivity activity;

	TemplateItemSelectListener(final TemplateVideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTemplateClick(final int position)
	{
		final int templateCount = activity.templateAdapter.getCount();
		for (int i = 0; i < templateCount; i++)
		{
			// Passes the existing child at the same index as convertView, so the adapter can
			// rebind the view already in the layout.
			final View itemView = activity.templateAdapter.getView(i, activity.templateItemsLayout.getChildAt(i),
			        activity.templateItemsLayout);
			if (i != position)
			{
				final View mLabel = itemView.findViewById(R.id.default_hor_item_sel_label);
				mLabel.setVisibility(View.GONE);
			}
		}

		activity.selectedTemplate = (Template ) activity.templateAdapter.getItem(position);

		// 模板为空或与当前模板相同时不处理
		if (activity.selectedTemplate != null && activity.selectedTemplateId != activity.selectedTemplate.getTemplateId())
		{
			activity.selectedTemplateId = activity.selectedTemplate.getTemplateId();
			// videoPath is re-resolved before playInfo is filled, as both branches copy it into
			// playInfo.a.
			activity.videoPath = activity.resolveVideoPath();
			// Id 0 plays without a loop overlay, and playInfo.e (the volume) keeps its earlier value.
			if (activity.selectedTemplateId == 0)
			{
				activity.playInfo.a = activity.videoPath;
				activity.playInfo.b = null;
				activity.playInfo.c = null;
				activity.playInfo.d = activity.musicPath;
				FFmpegHelpers.getMediaPlayHelper().changePlay(activity.playInfo);

				// The loading dialog is shown after changePlay; message 20006 in
				// TemplateVideoHandlerCallback dismisses it.
				activity.loadingDialog.show();
				activity.loadingDialog.setTipText("加载中...");
			} else
			{
				activity.playInfo.a = activity.videoPath;
				activity.playInfo.b = activity.selectedTemplate.getLoopPath();
				activity.playInfo.c = activity.selectedTemplate.getLoopMaskPath();
				activity.playInfo.d = activity.musicPath;
				activity.playInfo.e = activity.playVolume;
				FFmpegHelpers.getMediaPlayHelper().changePlay(activity.playInfo);

				activity.loadingDialog.show();
				activity.loadingDialog.setTipText("加载中...");
			}
		}
	}
}
