/*
 * When a guide clip ends, the placeholder is cleared. With state 1, step 0 shows the start button
 * and step 3 shows the order button. Unless the owner is busy or the state is 2, the guide then
 * advances a step and re-enables the video view.
 */
package com.dorvimex.yueding.ui;

import android.media.MediaPlayer;

import com.dorvimex.yueding.R;
import com.dorvimex.yueding.video.widget.GuideVideoView;

class GuideVideoCompletionListener implements GuideVideoView.VideoPlayCallback {
	final GuideViewShiping owner;

	GuideVideoCompletionListener(GuideViewShiping guideViewShiping) {
		this.owner = guideViewShiping;
	}

	@Override
	public void onPlayCompleted(MediaPlayer mediaPlayer) {
		owner.videoView.setPlaceholderImage(R.drawable.transparent_bg);
		if (owner.step == 0 && owner.state == 1) {
			owner.showStartButton();
		}else if(owner.step == 3 && owner.state == 1){
			owner.showOrderButton();
		}
		if(!owner.busy && owner.state != 2){
			owner.playNextStep();
			owner.videoView.setEnabled(true);
		}
	}
}
