/*
 * Bridges MovieRecorderView callbacks to ShootVideoActivity. Progress and abort events become
 * handler messages 20001 and 20002, which ShootVideoHandler turns into finishRecording calls,
 * while a too-short take shows a toast and a portrait preview moves the bottom bar and cancel
 * hint.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.ui.MovieRecorderView;
import com.dorvimex.yueding.utils.AppUtils;
import com.dorvimex.yueding.utils.ScreenUtils;

class MovieRecorderListener implements MovieRecorderView.RecordListener
{

	final ShootVideoActivity activity;

	MovieRecorderListener(final ShootVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(final int progress)
	{
		// Sends the message ShootVideoHandler treats as recording finished, so the output path is
		// read when the handler runs.
		activity.handler.sendEmptyMessage(20001);
	}

	/**
	 * 录制异常或取消时响应该回调
	 */
	@Override
	public void onRecordAborted()
	{
		activity.handler.sendEmptyMessage(20002);
	}

	/**
	 * 录制结束但时长没有达到最低的标准时响应该回调
	 */
	@Override
	public void onRecordPaused()
	{
		AppUtils.showToast(activity, activity.getString(R.string.shoot_video_time_short), Toast.LENGTH_SHORT);
	}

	@Override
	public void onPreviewSizeChanged(final int width, final int height)
	{
		// 高度大于宽度时调整控件的位置
		if (height > width)
		{
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) activity.bottomBar.getLayoutParams();
			// The negative top margin pulls the bar up by the height surplus, e.g. a 480 wide, 640
			// high preview gives -160.
			lp.topMargin = -(height - width);
			activity.bottomBar.setLayoutParams(lp);
			activity.bottomBar.bringToFront();

			lp = (RelativeLayout.LayoutParams) activity.cancelText.getLayoutParams();
			lp.bottomMargin = ScreenUtils.dpToPx(170.0F);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			activity.cancelText.setLayoutParams(lp);
			activity.cancelText.bringToFront();
		}
	}
}
