/*
 * Seek bar listener that uses progress as the music volume: it stores it on the activity and in
 * playInfo.e, so later changePlay calls keep it, and applies it at once via setMusicPercent.
 */
package com.dorvimex.yueding.ui.activity;

import android.widget.SeekBar;

import com.dorvimex.yueding.model.capture.FFmpegHelpers;

class TemplateVideoSeekListener implements SeekBar.OnSeekBarChangeListener
{

	final TemplateVideoDetailActivity activity;

	TemplateVideoSeekListener(final TemplateVideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStopTrackingTouch(final SeekBar seekBar)
	{
	}

	@Override
	public void onStartTrackingTouch(final SeekBar seekBar)
	{
	}

	@Override
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser)
	{
		activity.playVolume = progress;
		activity.playInfo.e = activity.playVolume;
		FFmpegHelpers.getMediaPlayHelper().setMusicPercent(activity.playVolume);
	}

}
